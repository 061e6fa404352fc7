// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Blocks {
    public static final Block AIR = register("air", new Block(false));
    public static final Block STONE = register("stone", new Block(true));
    public static final Block DEEPSLATE = register("deepslate", new Block(true));
    public static final Block DEEPSLATE_BRICKS = register("deepslate_bricks", new Block(true));
    public static final Block GLOWSTONE = register("glowstone", new Block(true));

    private static Block register(String name, Block block) {
        return BuiltInRegistries.BLOCK.register(ResourceLocation.parse(name), block);
    }
}
