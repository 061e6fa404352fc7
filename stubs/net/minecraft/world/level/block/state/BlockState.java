// Stand-in for Minecraft 1.21.1.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isSolid() {
        return solid;
    }

    public boolean isAir() {
        // Only plain air counts here; the game also counts cave air and void air.
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return tag.values().contains(block);
    }
}
