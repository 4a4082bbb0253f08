/*
 * Records which players, by UUID, have mining debug turned on, in a concurrent map. A missing key
 * means off, so disable and clear both just remove the entry.
 */
package com.brinera.minetogether.debug;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MiningDebugSessions {
    private static final Map<UUID, Boolean> SESSIONS = new ConcurrentHashMap<>();

    private MiningDebugSessions() {}

    public static void enable(UUID playerId) {
        SESSIONS.put(playerId, Boolean.TRUE);
    }

    public static void disable(UUID playerId) {
        SESSIONS.remove(playerId);
    }

    public static boolean isEnabled(UUID playerId) {
        return Boolean.TRUE.equals(SESSIONS.get(playerId));
    }

    public static void clear(UUID playerId) {
        SESSIONS.remove(playerId);
    }
}
