package com.brinera.minetogether.client;

import com.brinera.minetogether.ModIds;
import com.brinera.minetogether.inventory.OreFilterMenu;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registered on the MOD bus for the client only: tells the client which screen shows an
 * OreFilterMenu.
 */
@Mod.EventBusSubscriber(modid = ModIds.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    private ClientEvents() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Runs as enqueued work, on the main thread after parallel setup, as MenuScreens needs.
        event.enqueueWork(() -> MenuScreens.m_96206_(OreFilterMenu.TYPE.get(), OreFilterScreen::new));
    }
}
