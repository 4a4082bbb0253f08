package com.brinera.minetogether;

import com.brinera.minetogether.ai.MaidOwnerRecall;
import com.brinera.minetogether.command.MineTogetherCommands;
import com.brinera.minetogether.debug.MiningDebugSessions;

import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the FORGE bus, so these handlers get game events rather than mod lifecycle events.
 */
@Mod.EventBusSubscriber(modid = ModIds.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ForgeEvents {
    private ForgeEvents() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        MineTogetherCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops this player's mining debug session on logout, keyed by the same value taken from
        // the leaving entity.
        MiningDebugSessions.clear(event.getEntity().m_20148_());
    }

    @SubscribeEvent
    public static void onEntityTeleport(EntityTeleportEvent event) {
        // Only server-side players trigger a recall; other teleporting entities are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        var server = player.m_20194_();
        if (server == null) {
            return;
        }
        // Queued as a tick task, which runs after the teleport has moved the player (execute would
        // run it at once on the server thread); it moves only this player's mining maids that are
        // beyond their teleport threshold.
        server.m_6937_(new TickTask(server.m_129921_(), () -> MaidOwnerRecall.recallLoadedMiningMaids(player)));
    }
}
