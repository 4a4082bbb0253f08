/*
 * Caps applied to mining debug data before it is sent, so that snapshots stay within the bounds
 * MiningDebugSnapshotPacket accepts on decode.
 */
package com.brinera.minetogether.network;

import com.brinera.minetogether.debug.DebugBlockPos;

import java.util.List;

public final class MiningDebugProtocolLimits {
    public static final int MAX_VEIN_BLOCKS = 64;
    public static final int MAX_PHASE_NAME_LENGTH = 64;

    private MiningDebugProtocolLimits() {
    }

    public static String boundedPhaseName(String phaseName) {
        // Truncates to 64 UTF-16 chars; a null name throws.
        if (phaseName.length() <= MAX_PHASE_NAME_LENGTH) {
            return phaseName;
        }
        return phaseName.substring(0, MAX_PHASE_NAME_LENGTH);
    }

    public static List<DebugBlockPos> boundedVeinBlocks(List<DebugBlockPos> veinBlocks) {
        if (veinBlocks.size() <= MAX_VEIN_BLOCKS) {
            // Within the cap the same list is returned; a longer list becomes an unmodifiable copy
            // of its first 64 entries.
            return veinBlocks;
        }
        return List.copyOf(veinBlocks.subList(0, MAX_VEIN_BLOCKS));
    }

    public static int boundedVeinCount(int count) {
        // Clamps into 0..64, for example -3 gives 0 and 100 gives 64.
        if (count < 0) {
            return 0;
        }
        return Math.min(count, MAX_VEIN_BLOCKS);
    }
}
