/*
 * Registers the minetogether debug command tree with on, off and status subcommands, all behind a
 * permission check at level 2. Every subcommand acts on the executing player: on and off set or
 * remove that player's entry in MiningDebugSessions, and off also has the client drop every
 * snapshot, while status reports the stored flag. Replies are translation keys.
 */
package com.brinera.minetogether.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.brinera.minetogether.debug.MiningDebugSessions;
import com.brinera.minetogether.debug.MiningDebugSync;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class MineTogetherCommands {
    private MineTogetherCommands() {}

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> root = Commands.m_82127_("minetogether")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82127_("debug")
                        .then(Commands.m_82127_("on")
                                .executes(context -> setDebug(context.getSource(), true)))
                        .then(Commands.m_82127_("off")
                                .executes(context -> setDebug(context.getSource(), false)))
                        .then(Commands.m_82127_("status")
                                .executes(context -> showStatus(context.getSource()))));
        dispatcher.register(root);
    }

    /**
     * The source must resolve to a player; otherwise the declared CommandSyntaxException ends the
     * command.
     */
    private static int setDebug(CommandSourceStack source, boolean enabled) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        if (enabled) {
            MiningDebugSessions.enable(player.m_20148_());
            source.m_288197_(() -> Component.m_237115_("command.touhou_maid_mine_together.debug.on"), false);
        } else {
            MiningDebugSessions.disable(player.m_20148_());
            // Disabling alone would stop new packets but leave stale boxes on the client. This
            // drops the server's last-sent records for the player and sends a clear-all packet, so
            // enabling again resends snapshots from scratch.
            MiningDebugSync.clearAll(player);
            source.m_288197_(() -> Component.m_237115_("command.touhou_maid_mine_together.debug.off"), false);
        }
        // Returns 1 as the command's success result.
        return 1;
    }

    private static int showStatus(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        // Reports only the stored flag; enabling twice or disabling while already off changes
        // nothing further.
        String key = MiningDebugSessions.isEnabled(player.m_20148_())
                ? "command.touhou_maid_mine_together.debug.status.on"
                : "command.touhou_maid_mine_together.debug.status.off";
        source.m_288197_(() -> Component.m_237115_(key), false);
        return 1;
    }
}
