// Stand-in for Minecraft 1.21.1.
package net.minecraft.tags;

import java.util.Set;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    /**
     * Stone only here; the game's tag also holds granite, diorite and andesite, and its deepslate
     * tag holds tuff.
     */
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = new TagKey<>(Set.of(Blocks.STONE));
    public static final TagKey<Block> DEEPSLATE_ORE_REPLACEABLES = new TagKey<>(Set.of(Blocks.DEEPSLATE));
}
