// Stand-in for Minecraft 1.21.1.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.Feature;

public class BuiltInRegistries {
    /**
     * A plain registry here; the game's block registry gives the air id for an unknown block.
     */
    public static final Registry<Block> BLOCK = new Registry<>();
    public static final Registry<Feature<?>> FEATURE = new Registry<>();
}
