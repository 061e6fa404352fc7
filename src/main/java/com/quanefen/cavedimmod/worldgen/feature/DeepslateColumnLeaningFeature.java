/*
 * Places a leaning pillar that fills a cave gap from floor to ceiling: deepslate with a small
 * glowstone core. place scans down from the origin for a floor and up for a ceiling. It then
 * builds one jittered square layer per Y. Each layer's radius narrows toward a random waist, and
 * its center shifts linearly toward a random offset at the top. Existing solid blocks are kept. It
 * returns false when there is no floor, no ceiling, or a gap of fewer than four blocks.
 */
package com.quanefen.cavedimmod.worldgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class DeepslateColumnLeaningFeature extends Feature<NoneFeatureConfiguration> {

    public DeepslateColumnLeaningFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Find the ground
        BlockPos floorPos = null;
        // In the origin's column, the first solid block with air above it marks the floor, and
        // floorPos is that air block.
        for (int y = origin.getY(); y >= level.getMinBuildHeight(); y--) {
            BlockPos check = new BlockPos(origin.getX(), y, origin.getZ());
            if (level.getBlockState(check).isSolid() && level.getBlockState(check.above()).isAir()) {
                floorPos = check.above();
                break;
            }
        }
        if (floorPos == null) return false;

        // Find the ceiling
        BlockPos ceilingPos = null;
        // The scan starts at floorPos, which is air, so the first solid block found is the
        // ceiling; height counts only the open blocks below it.
        for (int y = floorPos.getY(); y <= level.getMaxBuildHeight(); y++) {
            BlockPos check = new BlockPos(origin.getX(), y, origin.getZ());
            if (level.getBlockState(check).isSolid()) {
                ceilingPos = check;
                break;
            }
        }
        if (ceilingPos == null) return false;

        int height = ceilingPos.getY() - floorPos.getY();
        // Gaps of three or fewer open blocks place nothing.
        if (height < 4) return false;

        // Lean direction — offset column top relative to base
        int leanX = random.nextInt(13) - 6; // -6 to +6 offset at the top
        int leanZ = random.nextInt(13) - 6;

        // Overall column size — same organic waist shape as DeepslateColumnFeature
        int maxRadius = 3 + random.nextInt(3);
        float waistNarrowness = 0.35f + random.nextFloat() * 0.3f;
        float waistOffset = 0.4f + random.nextFloat() * 0.2f;

        for (int y = floorPos.getY(); y < ceilingPos.getY(); y++) {
            float progress = (float)(y - floorPos.getY()) / height; // 0 at bottom, 1 at top

            // Gradual lean — interpolate position from floor to ceiling
            int offsetX = Math.round(leanX * progress);
            int offsetZ = Math.round(leanZ * progress);

            // Same radius curve as DeepslateColumnFeature
            float distFromWaist = Math.abs(progress - waistOffset);
            // The fraction equals waistNarrowness at the waist and rises linearly to 1.0 at the
            // end farther from it. Example with narrowness 0.5 and offset 0.4: at progress 0 it is
            // 0.5 + 0.5 * 0.4/0.6 ≈ 0.83, and times maxRadius 4 that rounds to 3.
            float radiusFloat = waistNarrowness + (1.0f - waistNarrowness) * (distFromWaist / Math.max(waistOffset, 1.0f - waistOffset));
            // The clamp keeps every layer at least 5x5 before edge trimming.
            int radius = Math.max(2, Math.round(radiusFloat * maxRadius));

            // Jitter is redrawn for each layer and added on top of the lean, so slices wobble by
            // up to one block around the leaning axis.
            int jitterX = random.nextInt(3) - 1;
            int jitterZ = random.nextInt(3) - 1;

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    boolean isCorner = (Math.abs(dx) == radius && Math.abs(dz) == radius);
                    boolean isEdge = (Math.abs(dx) == radius || Math.abs(dz) == radius);
                    // Corner cells also count as edges, so each corner faces both rolls.
                    if (isCorner && random.nextFloat() < 0.6f) continue;
                    if (isEdge && random.nextFloat() < 0.25f) continue;

                    BlockPos pos = new BlockPos(origin.getX() + dx + offsetX + jitterX, y, origin.getZ() + dz + offsetZ + jitterZ);
                    // Any solid block already here is left untouched; only air and non-solid
                    // blocks are replaced.
                    if (level.getBlockState(pos).isSolid()) continue;

                    // Material depends on distance from the layer's own center, so the core
                    // follows the lean and jitter. The center and its four orthogonal neighbours
                    // (distance ≤ 1) are glowstone with a 15% brick chance. The ring up to
                    // distance 2 is deepslate with a 15% brick chance. Everything farther out is
                    // deepslate.
                    float distFromCenter = (float) Math.sqrt(dx * dx + dz * dz);
                    BlockState state;
                    if (distFromCenter <= 1.0f) {
                        state = random.nextFloat() < 0.15f ? Blocks.DEEPSLATE_BRICKS.defaultBlockState() : Blocks.GLOWSTONE.defaultBlockState();
                    } else if (distFromCenter <= 2.0f) {
                        float blockPick = random.nextFloat();
                        if (blockPick < 0.6f) {
                            state = Blocks.DEEPSLATE.defaultBlockState();
                        } else if (blockPick < 0.85f) {
                            state = Blocks.DEEPSLATE.defaultBlockState();
                        } else {
                            state = Blocks.DEEPSLATE_BRICKS.defaultBlockState();
                        }
                    } else {
                        state = random.nextFloat() < 0.7f ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.DEEPSLATE.defaultBlockState();
                    }

                    // Flag 2 sends the change to clients without notifying neighbours.
                    level.setBlock(pos, state, 2);
                }
            }
        }

        // Returns true once the floor and gap checks pass, even if every target cell was already
        // solid.
        return true;
    }
}
