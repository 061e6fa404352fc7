// Stand-in for the game's start, Minecraft 1.21.1 with NeoForge 21.1 on a client: it loads Underworld as
// NeoForge does, opens its config screen as the mods list does, and places each configured feature that
// the mod ships as /place feature does, in a fresh world holding one cave pocket.
// Arguments: <seed> <cave height> [ore block id ...], each ore block id standing for another mod installed.
package net.minecraft.client.main;

import com.google.gson.JsonParser;
import com.quanefen.cavedimmod.Underworld;
import com.quanefen.cavedimmod.UnderworldClient;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.User;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Main {
    /**
     * Takes a seed, a cave height and ore block ids, unlike the game's main, which parses launch
     * options and starts the client.
     */
    public static void main(String[] args) throws Exception {
        long seed = Long.parseLong(args[0]);
        int caveHeight = Integer.parseInt(args[1]);
        new Minecraft(new User(System.getProperty("user.name")));
        ModList.get().loaded.add(Underworld.MODID);
        for (String oreId : List.of(args).subList(2, args.length)) {
            ResourceLocation id = ResourceLocation.parse(oreId);
            ModList.get().loaded.add(id.getNamespace());
            BuiltInRegistries.BLOCK.register(id, new Block(true));
        }

        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(Underworld.MODID);
        new Underworld(modBus, container);
        new UnderworldClient(container);
        modBus.register(UnderworldClient.class);
        modBus.post(new RegisterEvent(BuiltInRegistries.FEATURE));
        modBus.post(new FMLClientSetupEvent());

        container.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> System.out.println(
                "Config screen: " + factory.createScreen(container, null).getClass().getSimpleName() + " for " + container.getModId()));

        // Reads the configured feature files from the classpath, where the game loads them from
        // data packs into a registry.
        Path configured = Path.of(Main.class.getResource("/data/underworld/worldgen/configured_feature").toURI());
        try (var files = Files.list(configured).sorted()) {
            for (Path file : files.toList()) {
                String type = JsonParser.parseString(Files.readString(file)).getAsJsonObject().get("type").getAsString();
                Feature<?> feature = BuiltInRegistries.FEATURE.getOptional(ResourceLocation.parse(type)).orElseThrow();
                String name = file.getFileName().toString().replace(".json", "");
                WorldGenRegion world = pocket(caveHeight);
                Map<BlockPos, BlockState> before = new HashMap<>(world.blocks);
                BlockPos origin = name.startsWith("ore_") ? new BlockPos(0, -4, 0) : new BlockPos(0, 1, 0);
                boolean placed = place(feature, world, origin, seed);
                Map<ResourceLocation, Integer> set = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));
                world.blocks.forEach((pos, state) -> {
                    if (state != before.get(pos)) set.merge(BuiltInRegistries.BLOCK.getKey(state.getBlock()), 1, Integer::sum);
                });
                System.out.println("underworld:" + name + " placed=" + placed + " set=" + set);
            }
        }
    }

    /** A world of rock from y -8 up to y height + 8 across x and z -16 to 15, deepslate below y 0 and stone from y 0 up, with air from y 0 to below height. */
    public static WorldGenRegion pocket(int height) {
        WorldGenRegion world = new WorldGenRegion(-64, 320);
        for (int x = -16; x < 16; x++) {
            for (int z = -16; z < 16; z++) {
                for (int y = -8; y < height + 8; y++) {
                    if (y < 0) world.setBlock(new BlockPos(x, y, z), Blocks.DEEPSLATE.defaultBlockState(), 2);
                    else if (y >= height) world.setBlock(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState(), 2);
                }
            }
        }
        return world;
    }

    @SuppressWarnings("unchecked")
    public static boolean place(Feature<?> feature, WorldGenRegion world, BlockPos origin, long seed) {
        return ((Feature<NoneFeatureConfiguration>) feature).place(
                new FeaturePlaceContext<>(world, RandomSource.create(seed), origin));
    }
}
