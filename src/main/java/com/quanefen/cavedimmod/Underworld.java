/*
 * Mod entry point whose constructor hooks the feature registry into the mod event bus, so
 * world-generation features get registered.
 */
package com.quanefen.cavedimmod;

import com.mojang.logging.LogUtils;
import com.quanefen.cavedimmod.worldgen.feature.ModFeatures;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(Underworld.MODID)
public class Underworld {
    public static final String MODID = "underworld";
    public static final Logger LOGGER = LogUtils.getLogger();
    public Underworld(IEventBus modEventBus, ModContainer modContainer) {
       
        // Done in the constructor so the registry is on the bus before its registration events
        // fire.
        ModFeatures.FEATURES.register(modEventBus);
    }
}
