/*
 * Keeps the client's copy of per-maid mining debug snapshots in one shared concurrent map keyed by
 * entity id. apply turns each incoming packet into one of three actions: wipe everything, drop one
 * maid, or store a snapshot built from the packet's fields. The renderer reads the map through
 * snapshots() each frame.
 */
package com.brinera.minetogether.client.debug;

import com.brinera.minetogether.debug.MiningDebugSnapshot;
import com.brinera.minetogether.network.MiningDebugSnapshotPacket;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class MiningDebugClient {
    private static final Map<Integer, MiningDebugSnapshot> SNAPSHOTS = new ConcurrentHashMap<>();

    private MiningDebugClient() {}

    /**
     * clearAll is checked first, so a clear-all packet wins over any present flag it carries; a
     * packet that is not present only removes that maid's entry.
     */
    public static void apply(MiningDebugSnapshotPacket packet) {
        if (packet.clearAll()) {
            SNAPSHOTS.clear();
            return;
        }
        if (!packet.present()) {
            SNAPSHOTS.remove(packet.maidEntityId());
            return;
        }
        SNAPSHOTS.put(
                packet.maidEntityId(),
                new MiningDebugSnapshot(
                        packet.phaseName(),
                        packet.targetOre(),
                        packet.workPosition(),
                        packet.veinBlocks()));
    }

    public static Optional<MiningDebugSnapshot> get(int maidEntityId) {
        return Optional.ofNullable(SNAPSHOTS.get(maidEntityId));
    }

    /**
     * Returns the live entry view rather than a copy; iterating it while packets add or remove
     * entries does not throw, and may or may not show those changes.
     */
    public static Iterable<Map.Entry<Integer, MiningDebugSnapshot>> snapshots() {
        return SNAPSHOTS.entrySet();
    }

    public static void clear() {
        SNAPSHOTS.clear();
    }

    public static void clear(int maidEntityId) {
        SNAPSHOTS.remove(maidEntityId);
    }
}
