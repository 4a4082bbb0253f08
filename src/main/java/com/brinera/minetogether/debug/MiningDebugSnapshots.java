/*
 * Stores the latest snapshot per maid entity id in a concurrent map. put replaces any earlier
 * snapshot for that id, and get returns an empty Optional when none is stored.
 */
package com.brinera.minetogether.debug;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public final class MiningDebugSnapshots {
    private static final Map<Integer, MiningDebugSnapshot> SNAPSHOTS = new ConcurrentHashMap<>();

    private MiningDebugSnapshots() {}

    public static void put(int maidEntityId, MiningDebugSnapshot snapshot) {
        SNAPSHOTS.put(maidEntityId, snapshot);
    }

    public static Optional<MiningDebugSnapshot> get(int maidEntityId) {
        return Optional.ofNullable(SNAPSHOTS.get(maidEntityId));
    }

    public static void remove(int maidEntityId) {
        SNAPSHOTS.remove(maidEntityId);
    }
}
