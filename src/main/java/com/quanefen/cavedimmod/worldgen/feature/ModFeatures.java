/*
 * Declares the mod's world-generation features in one deferred register under the "underworld"
 * namespace: two column features and three ore features, none of which take configuration. Each
 * holder's supplier builds its feature only when the register runs, which requires FEATURES to be
 * registered on the mod event bus.
 */
package com.quanefen.cavedimmod.worldgen.feature;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(BuiltInRegistries.FEATURE, "underworld");

    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> DEEPSLATE_COLUMN =
            FEATURES.register("deepslate_column", () -> new DeepslateColumnFeature(NoneFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> DEEPSLATE_COLUMN_LEANING =
            FEATURES.register("deepslate_column_leaning", () -> new DeepslateColumnLeaningFeature(NoneFeatureConfiguration.CODEC));

    // Mod ore features — these only produce blocks when their mod is installed
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> ORE_ZINC =
            FEATURES.register("ore_zinc", () -> new OptionalOreFeature(NoneFeatureConfiguration.CODEC, "create", "create:deepslate_zinc_ore", 12, 0.0f));
    /**
     * Each ore entry passes a required mod id, a block id from that mod, a vein size, and a
     * discard chance. A discard chance of 0.0 turns off the air-exposure check.
     */
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> ORE_LEAD =
            FEATURES.register("ore_lead", () -> new OptionalOreFeature(NoneFeatureConfiguration.CODEC, "cgs", "cgs:deepslate_lead_ore", 10, 0.0f));
    public static final DeferredHolder<Feature<?>, Feature<NoneFeatureConfiguration>> ORE_PLATINUM =
            FEATURES.register("ore_platinum", () -> new OptionalOreFeature(NoneFeatureConfiguration.CODEC, "createpropulsion", "createpropulsion:deepslate_platinum_ore", 10, 0.0f));
}
