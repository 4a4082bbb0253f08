/*
 * Sends maid mining debug snapshots to the maid's owner, but only when that owner is a server
 * player with a debug session on. maybeSend skips a snapshot equal to the last one sent for that
 * owner and maid, and otherwise sends only on ticks divisible by THROTTLE_TICKS. clearMaid and
 * clearAll drop those records and tell the client to forget one maid or everything.
 */
package com.brinera.minetogether.debug;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.brinera.minetogether.network.MiningDebugSnapshotPacket;
import com.brinera.minetogether.network.ModNetwork;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.PacketDistributor;

public final class MiningDebugSync {
    private static final int THROTTLE_TICKS = 5;
    private static final Map<LastSentKey, MiningDebugSnapshot> LAST_SENT = new ConcurrentHashMap<>();

    private MiningDebugSync() {}

    public static void maybeSend(EntityMaid maid, MiningDebugSnapshot snapshot) {
        ServerPlayer owner = resolveDebugOwner(maid);
        if (owner == null) {
            return;
        }

        LastSentKey key = new LastSentKey(owner.m_20148_(), maid.m_19879_());
        MiningDebugSnapshot previous = LAST_SENT.get(key);
        // Value equality: a freshly built snapshot with the same fields counts as unchanged.
        // previous is null on the first call, so the first snapshot goes out on a qualifying tick.
        if (snapshot.equals(previous)) {
            return;
        }

        // Changed snapshots are only sent on ticks that are a multiple of THROTTLE_TICKS.
        long gameTime = owner.m_284548_().m_46467_();
        // A changed snapshot arriving on tick 103 is dropped, not queued; it goes out only if
        // maybeSend is called again with it on tick 105 or a later multiple of 5.
        if (gameTime % THROTTLE_TICKS != 0L) {
            return;
        }

        // Recorded before sending, so the next equal snapshot is skipped.
        LAST_SENT.put(key, snapshot);
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> owner),
                MiningDebugSnapshotPacket.forSnapshot(maid.m_19879_(), snapshot));
    }

    public static void clearMaid(EntityMaid maid) {
        ServerPlayer owner = resolveDebugOwner(maid);
        if (owner == null) {
            return;
        }
        LAST_SENT.remove(new LastSentKey(owner.m_20148_(), maid.m_19879_()));
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> owner),
                MiningDebugSnapshotPacket.forClearMaid(maid.m_19879_()));
    }

    /**
     * Does not check the session, because the off command calls it after the session has been
     * disabled.
     */
    public static void clearAll(ServerPlayer player) {
        UUID playerId = player.m_20148_();
        LAST_SENT.keySet().removeIf(key -> key.playerId().equals(playerId));
        ModNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player),
                MiningDebugSnapshotPacket.forClearAll());
    }

    private static ServerPlayer resolveDebugOwner(EntityMaid maid) {
        LivingEntity owner = maid.m_269323_();
        if (!(owner instanceof ServerPlayer player)) {
            return null;
        }
        if (!MiningDebugSessions.isEnabled(player.m_20148_())) {
            return null;
        }
        return player;
    }

    private record LastSentKey(UUID playerId, int maidEntityId) {}
}
