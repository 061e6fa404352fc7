/*
 * Checks the Underworld mod in the stub game: that its features register, that the container
 * offers a config screen, that client setup prints a greeting, and where the column and ore
 * features place blocks. All tests share the bus, container and registry contents that loadMod
 * builds once and never resets. Feature tests copy a fresh pocket's block map, place with seed 7
 * so the random choices repeat, and inspect the changes.
 */
package com.quanefen.cavedimmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quanefen.cavedimmod.worldgen.feature.ModFeatures;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads the mod once as NeoForge does on a client, with Create and Create Propulsion installed; zinc and lead ores registered, no platinum ore. */
class UnderworldTest {
    /**
     * Handed to the mod when built; loadMod and clientSetupGreetsTheUser post their events here,
     * so only listeners on this bus see them.
     */
    static final IEventBus modBus = BusBuilder.builder().build();
    static final ModContainer container = new ModContainer(Underworld.MODID);
    static final Block zincOre = new Block(true);

    @BeforeAll
    static void loadMod() {
        // Sets the static client instance whose user name, Steve, the greeting test expects.
        new Minecraft(new User("Steve"));
        // cgs is left out, though its lead ore block is registered below.
        ModList.get().loaded.addAll(List.of(Underworld.MODID, "create", "createpropulsion"));
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("create:deepslate_zinc_ore"), zincOre);
        BuiltInRegistries.BLOCK.register(ResourceLocation.parse("cgs:deepslate_lead_ore"), new Block(true));
        // Must precede the RegisterEvent below, since a stub DeferredRegister adds its entries
        // only from a RegisterEvent listener on the bus it was given.
        new Underworld(modBus, container);
        new UnderworldClient(container);
        // Registers the class's static listeners, so the FMLClientSetupEvent posted later reaches
        // them.
        modBus.register(UnderworldClient.class);
        // Posted once, for features only; every ModFeatures get in the tests depends on it.
        modBus.post(new RegisterEvent(BuiltInRegistries.FEATURE));
    }

    /**
     * Keeps the positions whose state is not the identical object it was before. Pocket air is
     * never stored, so before.get gives null there and filled air counts as changed.
     */
    static Map<BlockPos, BlockState> changed(Map<BlockPos, BlockState> before, WorldGenRegion world) {
        return world.blocks.entrySet().stream().filter(e -> e.getValue() != before.get(e.getKey()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

    @Test
    void loadingRegistersTheFiveFeatures() {
        for (String name : List.of("deepslate_column", "deepslate_column_leaning", "ore_zinc", "ore_lead", "ore_platinum")) {
            assertTrue(BuiltInRegistries.FEATURE.getOptional(ResourceLocation.parse("underworld:" + name)).isPresent(), name);
        }
    }

    @Test
    void configButtonOpensTheModsConfigurationScreen() {
        var screen = container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null);
        // The cast fails on any other screen type; the screen must also carry this very container.
        assertSame(container, ((ConfigurationScreen) screen).mod);
    }

    @Test
    void clientSetupGreetsTheUser() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            modBus.post(new FMLClientSetupEvent());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("HELLO FROM CLIENT SETUP"), log::toString);
        assertTrue(log.toString().contains("MINECRAFT NAME >> Steve"), log::toString);
    }

    @Test
    void columnsFillAPocketFromFloorToCeiling() {
        for (Feature<?> column : List.of(ModFeatures.DEEPSLATE_COLUMN.get(), ModFeatures.DEEPSLATE_COLUMN_LEANING.get())) {
            // Air at y 0 to 11, deepslate floor at y -8 to -1, stone ceiling at y 12 to 19.
            WorldGenRegion world = Main.pocket(12);
            BlockPos rock = new BlockPos(1, 4, 1);
            // A rock inside the air that the column must leave as it is.
            world.setBlock(rock, Blocks.STONE.defaultBlockState(), 2);
            Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
            assertTrue(Main.place(column, world, new BlockPos(0, 1, 0), 7));
            Map<BlockPos, BlockState> set = changed(before, world);
            assertTrue(set.containsValue(Blocks.GLOWSTONE.defaultBlockState()));
            assertTrue(set.containsValue(Blocks.DEEPSLATE.defaultBlockState()));
            // Each height from 0 to 11 has a changed block, so the column spans the whole gap.
            assertTrue(IntStream.range(0, 12).allMatch(y -> set.keySet().stream().anyMatch(pos -> pos.getY() == y)));
            assertTrue(set.keySet().stream().allMatch(pos -> pos.getY() >= 0 && pos.getY() < 12), "only the pocket's air is filled");
            assertSame(Blocks.STONE.defaultBlockState(), world.getBlockState(rock));
        }
    }

    @Test
    void columnsNeedAFloorACeilingAndFourBlocksBetween() {
        for (Feature<?> column : List.of(ModFeatures.DEEPSLATE_COLUMN.get(), ModFeatures.DEEPSLATE_COLUMN_LEANING.get())) {
            // Only three air blocks, y 0 to 2, one short of four.
            WorldGenRegion low = Main.pocket(3);
            Map<BlockPos, BlockState> before = new HashMap<>(low.blocks);
            assertFalse(Main.place(column, low, new BlockPos(0, 1, 0), 7));
            assertEquals(before, low.blocks);

            // Only stone at y 8, so below the origin everything reads air down to y -64.
            WorldGenRegion noFloor = new WorldGenRegion(-64, 320);
            noFloor.setBlock(new BlockPos(0, 8, 0), Blocks.STONE.defaultBlockState(), 2);
            assertFalse(Main.place(column, noFloor, new BlockPos(0, 1, 0), 7));
            assertEquals(1, noFloor.blocks.size());

            WorldGenRegion noCeiling = new WorldGenRegion(-64, 320);
            noCeiling.setBlock(new BlockPos(0, -1, 0), Blocks.STONE.defaultBlockState(), 2);
            assertFalse(Main.place(column, noCeiling, new BlockPos(0, 1, 0), 7));
            assertEquals(1, noCeiling.blocks.size());
        }
    }

    @Test
    void oreReplacesStoneAndDeepslateWhereItsModIsInstalled() {
        // One air layer at y 0 between deepslate from y -1 down and stone from y 1 up.
        WorldGenRegion world = Main.pocket(1);
        Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
        assertTrue(Main.place(ModFeatures.ORE_ZINC.get(), world, new BlockPos(0, 0, 0), 7));
        Map<BlockPos, BlockState> set = changed(before, world);
        assertEquals(Set.of(zincOre.defaultBlockState()), Set.copyOf(set.values()));
        // An air position's before-state is null, which would break the equality, so only stone
        // and deepslate were replaced, each at least once.
        assertEquals(Set.of(Blocks.STONE.defaultBlockState(), Blocks.DEEPSLATE.defaultBlockState()),
                set.keySet().stream().map(before::get).collect(Collectors.toSet()), "never air");
    }

    @Test
    void oreSetsNothingWithoutItsModOrItsBlock() {
        // cgs is not installed, though its lead ore is registered; createpropulsion is, without its platinum ore
        for (Feature<?> ore : List.of(ModFeatures.ORE_LEAD.get(), ModFeatures.ORE_PLATINUM.get())) {
            WorldGenRegion world = Main.pocket(1);
            Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
            // Failure must be reported with the world map left exactly as it was.
            assertFalse(Main.place(ore, world, new BlockPos(0, 0, 0), 7));
            assertEquals(before, world.blocks);
        }
    }
}
