/*
 * Forge entry point for the mod. The constructor attaches the item, creative tab and menu deferred
 * registers to the mod event bus and subscribes commonSetup. During common setup, commonSetup logs
 * whether Touhou Little Maid is loaded and queues network registration.
 */
package com.brinera.minetogether;

import com.mojang.logging.LogUtils;
import com.brinera.minetogether.inventory.OreFilterMenu;
import com.brinera.minetogether.item.ModCreativeTabs;
import com.brinera.minetogether.item.ModItems;
import com.brinera.minetogether.network.ModNetwork;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * 模组的集中注册点。构造器把物品、创造模式标签页与容器类型的 DeferredRegister
 * 注册到 modEventBus，并在通用初始化阶段注册网络。
 */
@Mod(ModIds.MOD_ID)
public class MineTogetherMod {

    /**
     * These re-expose the ModIds constants, so code can reach the ids through the mod class too.
     */
    public static final String MOD_ID = ModIds.MOD_ID;
    public static final String TLM_MOD_ID = ModIds.TLM_MOD_ID;

    private static final Logger LOGGER = LogUtils.getLogger();

    public MineTogetherMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Deferred registers have to be attached while the mod is being constructed, before the
        // bus fires its registry events. Attached later, they would miss those events.
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.TABS.register(modEventBus);
        OreFilterMenu.MENUS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("Touhou Maid: Mine Together loaded.");
        LOGGER.info("Touhou Little Maid present: {}", ModList.get().isLoaded(TLM_MOD_ID));
        // Common setup runs in parallel across mods, so network registration goes through
        // enqueueWork instead of running directly in this listener.
        event.enqueueWork(ModNetwork::register);
    }
}
