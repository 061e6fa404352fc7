// Stand-in for Minecraft 1.21.1.
// The game's world, held in memory: positions never set, and positions outside the build heights, read as air.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class WorldGenRegion implements WorldGenLevel {
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final int minBuildHeight;
    private final int maxBuildHeight;

    public WorldGenRegion(int minBuildHeight, int maxBuildHeight) {
        this.minBuildHeight = minBuildHeight;
        this.maxBuildHeight = maxBuildHeight;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Only the build heights are checked; the game's region also refuses positions outside the
        // chunks it may write.
        if (pos.getY() < minBuildHeight || pos.getY() >= maxBuildHeight) return false;
        blocks.put(pos, state);
        return true;
    }

    @Override
    public int getMinBuildHeight() {
        return minBuildHeight;
    }

    @Override
    public int getMaxBuildHeight() {
        return maxBuildHeight;
    }
}
