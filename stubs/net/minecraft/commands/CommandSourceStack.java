// Stand-in for Minecraft's CommandSourceStack: a command typed by a player, checked against his
// permission level; feedback goes to his chat (printed).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public boolean m_6761_(int level) {
        return player.permissionLevel() >= level;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        return player;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println("[chat] " + message.get().getString());
    }
}
