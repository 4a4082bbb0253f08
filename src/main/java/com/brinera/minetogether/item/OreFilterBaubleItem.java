/*
 * Item that opens the ore filter menu when used. On the server it reads the filter stored on the
 * held stack and opens the menu through NetworkHooks. The same hand and snapshot go both to the
 * server-side menu factory and to writeOpenData, so the client and server menus start with
 * matching data.
 */
package com.brinera.minetogether.item;

import com.brinera.minetogether.inventory.OreFilterMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class OreFilterBaubleItem extends Item {
    public OreFilterBaubleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // On the client, or for a player that is not a server player, the method returns at once
        // with the unchanged stack; only the server-side call reads the filter and opens the
        // screen.
        if (level.m_5776_() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResultHolder.m_19090_(stack);
        }

        OreFilterSnapshot snapshot = OreFilterData.read(stack);
        NetworkHooks.openScreen(
                serverPlayer,
                new SimpleMenuProvider(
                        (containerId, inventory, owner) -> new OreFilterMenu(containerId, hand, snapshot),
                        Component.m_237115_("item.touhou_maid_mine_together.ore_filter_bauble")),
                buf -> OreFilterMenu.writeOpenData(buf, hand, snapshot));
        return InteractionResultHolder.m_19096_(stack);
    }
}
