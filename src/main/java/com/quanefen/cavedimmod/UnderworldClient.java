/*
 * Client-only entry point for the "underworld" mod. The constructor registers NeoForge's generic
 * ConfigurationScreen as the mod's config-screen factory. The static client-setup listener logs a
 * greeting and the current user's name.
 */
package com.quanefen.cavedimmod;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "underworld", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "underworld", value = Dist.CLIENT)
public class UnderworldClient {
    public UnderworldClient(ModContainer container) {
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        Underworld.LOGGER.info("HELLO FROM CLIENT SETUP");
        // The class is loaded only on the client (dist = CLIENT), so Minecraft.getInstance() and
        // its user are available here.
        Underworld.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
