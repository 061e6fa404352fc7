/*
 * Places a vein of an ore block looked up by id from another mod. It produces nothing when that
 * mod isn't loaded or the id isn't registered. place resolves the block once through getOreBlock.
 * It then draws veinSize short random segments through a point near the origin and fills small
 * spheres along each one. Only blocks in the stone or deepslate ore-replaceable tags are replaced.
 * An optional discard chance can leave air-exposed spots as stone.
 */
package com.quanefen.cavedimmod.worldgen.feature;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.fml.ModList;

public class OptionalOreFeature extends Feature<NoneFeatureConfiguration> {
    private final String requiredModId;
    private final String oreBlockId;
    private final int veinSize;
    /**
     * When the roll succeeds, a candidate with an air neighbour is skipped; 0.0 skips the roll and
     * the neighbour test entirely.
     */
    private final float discardOnAirChance; // 0.0 = no discard, higher = more edge loss
    /**
     * cachedBlock and checked memoize the lookup. A null result with checked set means this
     * instance never places ore.
     */
    private Block cachedBlock = null;
    private boolean checked = false;

    public OptionalOreFeature(Codec<NoneFeatureConfiguration> codec, String requiredModId, String oreBlockId, int veinSize, float discardOnAirChance) {
        super(codec);
        this.requiredModId = requiredModId;
        this.oreBlockId = oreBlockId;
        this.veinSize = veinSize;
        this.discardOnAirChance = discardOnAirChance;
    }

    private Block getOreBlock() {
        if (!checked) {
            // The flag is set before the lookup, so a missing mod or unknown id is resolved once
            // and later calls return the cached null.
            checked = true;
            if (ModList.get().isLoaded(requiredModId)) {
                // getOptional is empty for an unregistered id, which leaves cachedBlock null.
                Optional<Block> block = BuiltInRegistries.BLOCK.getOptional(ResourceLocation.parse(oreBlockId));
                cachedBlock = block.orElse(null);
            }
        }
        return cachedBlock;
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        Block oreBlock = getOreBlock();
        if (oreBlock == null) return false; // Mod not installed, skip entirely

        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        RandomSource random = context.random();

        int placed = 0;
        // Scatter small ellipsoidal blobs from the origin point
        double startX = origin.getX() + random.nextDouble() * 2 - 1;
        double startY = origin.getY() + random.nextDouble() * 2 - 1;
        double startZ = origin.getZ() + random.nextDouble() * 2 - 1;

        for (int i = 0; i < veinSize; i++) {
            // Random direction for each line segment
            float angle1 = random.nextFloat() * (float) Math.PI;
            double x1 = startX + Math.sin(angle1) * veinSize / 8.0;
            double x2 = startX - Math.sin(angle1) * veinSize / 8.0;
            double z1 = startZ + Math.cos(angle1) * veinSize / 8.0;
            double z2 = startZ - Math.cos(angle1) * veinSize / 8.0;
            double y1 = startY + random.nextDouble() * veinSize / 16.0;
            double y2 = startY - random.nextDouble() * veinSize / 16.0;

            for (int j = 0; j <= veinSize; j++) {
                // t runs from 0 to 1 in veinSize + 1 steps, giving veinSize + 1 sphere centers per
                // segment.
                double t = (double) j / veinSize;
                double cx = x1 + (x2 - x1) * t;
                double cy = y1 + (y2 - y1) * t;
                double cz = z1 + (z2 - z1) * t;

                // The radius is random below veinSize/16. A small radius can miss every block
                // center and place nothing.
                double radius = random.nextDouble() * veinSize / 16.0;
                double rSq = radius * radius;

                // The box comes from floored extents. The per-axis checks below prune rows early,
                // before the full squared-distance test against block centers (coordinate + 0.5).
                int minX = (int) Math.floor(cx - radius);
                int maxX = (int) Math.floor(cx + radius);
                int minY = (int) Math.floor(cy - radius);
                int maxY = (int) Math.floor(cy + radius);
                int minZ = (int) Math.floor(cz - radius);
                int maxZ = (int) Math.floor(cz + radius);

                for (int bx = minX; bx <= maxX; bx++) {
                    double distX = bx + 0.5 - cx;
                    if (distX * distX > rSq) continue;
                    for (int by = minY; by <= maxY; by++) {
                        double distY = by + 0.5 - cy;
                        if (distX * distX + distY * distY > rSq) continue;
                        for (int bz = minZ; bz <= maxZ; bz++) {
                            double distZ = bz + 0.5 - cz;
                            if (distX * distX + distY * distY + distZ * distZ > rSq) continue;

                            BlockPos pos = new BlockPos(bx, by, bz);
                            if (pos.getY() < level.getMinBuildHeight() || pos.getY() >= level.getMaxBuildHeight()) continue;

                            BlockState current = level.getBlockState(pos);
                            // Only stone- and deepslate-type blocks are replaced, so air and other
                            // blocks stay as they are.
                            if (current.is(BlockTags.STONE_ORE_REPLACEABLES) || current.is(BlockTags.DEEPSLATE_ORE_REPLACEABLES)) {
                                // Randomly discard edge blocks that are near air — creates holes in ore patches
                                if (discardOnAirChance > 0 && random.nextFloat() < discardOnAirChance) {
                                    // Check if this block has an air neighbor (i.e., it's exposed)
                                    boolean exposedToAir = false;
                                    for (BlockPos neighbor : new BlockPos[]{
                                            pos.north(), pos.south(), pos.east(),
                                            pos.west(), pos.above(), pos.below()}) {
                                        if (level.getBlockState(neighbor).isAir()) {
                                            exposedToAir = true;
                                            break;
                                        }
                                    }
                                    if (exposedToAir) continue; // Skip this block, leave stone
                                }
                                level.setBlock(pos, oreBlock.defaultBlockState(), 2);
                                placed++;
                            }
                        }
                    }
                }
            }
        }

        // Reports success only if at least one ore block was set.
        return placed > 0;
    }
}
