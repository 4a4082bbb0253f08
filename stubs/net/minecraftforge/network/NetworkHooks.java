// Stand-in for Forge's NetworkHooks.openScreen over the integrated connection: builds the server
// menu, writes the open data, builds the client menu from those bytes through the menu type's
// factory, and opens the screen registered for that type.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

import java.util.function.Consumer;

public final class NetworkHooks {
    private static int nextContainerId = 1;

    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> openData) {
        int containerId = nextContainerId++;
        AbstractContainerMenu serverMenu = provider.constructor().createMenu(containerId, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        openData.accept(buf);
        AbstractContainerMenu clientMenu = serverMenu.getType().create(containerId, player.m_150109_(), buf);
        Minecraft.m_91087_().setScreen(MenuScreens.create(clientMenu, player.m_150109_(), provider.title()));
    }
}
