/*
 * Registers the ore filter bauble item under the mod id through the ITEMS deferred register. The
 * supplier builds the item lazily and caps its stack size at one, so each stack carries a single
 * filter's tag data.
 */
package com.brinera.minetogether.item;

import com.brinera.minetogether.ModIds;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ModIds.MOD_ID);

    public static final RegistryObject<Item> ORE_FILTER_BAUBLE = ITEMS.register(
            "ore_filter_bauble",
            () -> new OreFilterBaubleItem(new Item.Properties().m_41487_(1)));

    private ModItems() {
    }
}
