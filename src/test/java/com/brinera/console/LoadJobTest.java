/*
 * Checks what loading the mod left in the registries and TLM managers: the bauble item, its
 * creative tab, the ore_filter menu, the message count on the main channel, the mining task with
 * its icon, and the bauble binding. id builds every lookup key in the mod's namespace.
 */
package com.brinera.console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brinera.minetogether.bauble.OreFilterBauble;
import com.brinera.minetogether.task.TaskMining;
import com.github.tartaricacid.touhoulittlemaid.api.task.IMaidTask;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.Test;

class LoadJobTest {
    private static final ModLoader LOADER = ModLoader.get();

    @Test
    void registersTheBaubleItsTabMenuAndChannel() {
        Item bauble = BuiltInRegistries.ITEM.m_6612_(id("ore_filter_bauble")).orElseThrow();
        // A stack size of 1 means each bauble is its own stack, so a filter saved on one bauble
        // stays on that bauble.
        assertEquals(1, bauble.getMaxStackSize());
        // The bauble must be the first item the mod's main tab displays.
        assertEquals(bauble, BuiltInRegistries.CREATIVE_MODE_TAB.m_6612_(id("main")).orElseThrow().displayItems().get(0).m_41720_());
        assertTrue(BuiltInRegistries.MENU.m_6612_(id("ore_filter")).isPresent());
        // Exactly two messages are registered on the mod's main channel, so adding a packet type
        // changes this count.
        assertEquals(2, NetworkRegistry.channels().stream().filter(c -> c.name().equals(id("main"))).findFirst().orElseThrow().messages().size());
    }

    @Test
    void addsTheMiningTaskAndBindsTheBauble() {
        IMaidTask task = LOADER.taskManager().get(id("mining")).orElseThrow();
        assertInstanceOf(TaskMining.class, task);
        assertEquals(Items.f_42385_, task.getIcon().m_41720_());
        // Only the first binding is read, so this relies on the mod's bauble being the first entry
        // in the bauble manager.
        var binding = LOADER.baubleManager().baubles().entrySet().iterator().next();
        assertEquals(id("ore_filter_bauble"), binding.getKey().getId());
        assertInstanceOf(OreFilterBauble.class, binding.getValue());
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("touhou_maid_mine_together", path);
    }
}
