/*
 * Registers one creative tab through the TABS deferred register. The tab has a translated title,
 * uses the ore filter bauble as its icon and lists that bauble as its only entry. Both suppliers
 * call ModItems.ORE_FILTER_BAUBLE.get() lazily, so the item must already be registered when the
 * tab is built or shown.
 */
package com.brinera.minetogether.item;

import com.brinera.minetogether.ModIds;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ModIds.MOD_ID);

    public static final RegistryObject<CreativeModeTab> MAIN = TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.touhou_maid_mine_together"))
                    .m_257737_(() -> new ItemStack(ModItems.ORE_FILTER_BAUBLE.get()))
                    .m_257501_((params, output) -> output.m_246326_(ModItems.ORE_FILTER_BAUBLE.get()))
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
