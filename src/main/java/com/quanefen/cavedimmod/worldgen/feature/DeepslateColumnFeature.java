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

/**
 * Fills the air between a cave floor and ceiling with a pinched deepslate pillar that has a
 * glowstone core.
 */
public class DeepslateColumnFeature extends Feature<NoneFeatureConfiguration> {

    public DeepslateColumnFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        // Find the ground (floor of this cave pocket)
        BlockPos floorPos = null;
        // Walks down from the origin to the first solid block with air above it. The column starts
        // on that air block, so the origin must be in or above an open pocket.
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
        // Starts on the floor air block, so the first solid block found is the pocket ceiling and
        // never the floor itself.
        for (int y = floorPos.getY(); y <= level.getMaxBuildHeight(); y++) {
            BlockPos check = new BlockPos(origin.getX(), y, origin.getZ());
            if (level.getBlockState(check).isSolid()) {
                ceilingPos = check;
                break;
            }
        }
        if (ceilingPos == null) return false;

        int height = ceilingPos.getY() - floorPos.getY();
        // Pockets under four blocks tall are skipped. This also keeps height positive, since
        // progress divides by it.
        if (height < 4) return false;

        // Overall column size
        int maxRadius = 3 + random.nextInt(3); // base radius 3-5
        float waistNarrowness = 0.35f + random.nextFloat() * 0.3f; // radius fraction at the waist (0.35-0.65)
        float waistOffset = 0.4f + random.nextFloat() * 0.2f; // where narrowest point is (0.4-0.6 along height)

        for (int y = floorPos.getY(); y < ceilingPos.getY(); y++) {
            float progress = (float)(y - floorPos.getY()) / height; // 0 at bottom, 1 at top

            // Radius curve: wide -> narrow at waist -> wide
            // Tapers linearly towards the narrowest point at waistOffset
            float distFromWaist = Math.abs(progress - waistOffset);
            // The fraction is waistNarrowness at the waist and reaches 1.0 only at whichever end
            // is farther away. Example: waistOffset 0.4, narrowness 0.5, progress 0 gives 0.5 +
            // 0.5 * 0.4 / 0.6 ≈ 0.83.
            float radiusFloat = waistNarrowness + (1.0f - waistNarrowness) * (distFromWaist / Math.max(waistOffset, 1.0f - waistOffset));
            // A radius of at least 2 keeps the core plus a ring around it at every height. With
            // maxRadius 5 and fraction 0.83, the radius is 4.
            int radius = Math.max(2, Math.round(radiusFloat * maxRadius));

            // Slight position jitter per height level for organic feel
            int jitterX = random.nextInt(3) - 1; // -1, 0, or 1
            int jitterZ = random.nextInt(3) - 1;

            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Irregular edges
                    boolean isCorner = (Math.abs(dx) == radius && Math.abs(dz) == radius);
                    boolean isEdge = (Math.abs(dx) == radius || Math.abs(dz) == radius);
                    // A corner also counts as an edge, so it survives with probability 0.4 * 0.75
                    // = 0.3.
                    if (isCorner && random.nextFloat() < 0.6f) continue; // very jagged corners
                    if (isEdge && random.nextFloat() < 0.25f) continue; // some edge roughness

                    // Jitter moves the whole layer, while block choice still uses dx and dz from
                    // the layer center.
                    BlockPos pos = new BlockPos(origin.getX() + dx + jitterX, y, origin.getZ() + dz + jitterZ);
                    // Only non-solid cells are filled, so the column wraps around existing rock
                    // instead of replacing it.
                    if (level.getBlockState(pos).isSolid()) continue; // don't overwrite existing solid blocks

                    // Core of the column is mostly glowstone, the rest is deepslate
                    float distFromCenter = (float) Math.sqrt(dx * dx + dz * dz);
                    BlockState state;
                    if (distFromCenter <= 1.0f) {
                        // Center core — mostly glowstone for light, some deepslate bricks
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
                        // Outer shell — always solid deepslate
                        state = random.nextFloat() < 0.7f ? Blocks.DEEPSLATE.defaultBlockState() : Blocks.DEEPSLATE.defaultBlockState();
                    }

                    // Flag 2 sends the change to clients without updating neighbors.
                    level.setBlock(pos, state, 2);
                }
            }
        }

        return true;
    }
}
