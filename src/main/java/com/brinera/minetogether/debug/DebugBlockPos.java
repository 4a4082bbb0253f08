/*
 * Plain integer block coordinates for debug snapshots; from maps a null position to null, so
 * missing targets pass through.
 */
package com.brinera.minetogether.debug;

import net.minecraft.core.BlockPos;

public record DebugBlockPos(int x, int y, int z) {
    public static DebugBlockPos from(BlockPos pos) {
        if (pos == null) {
            return null;
        }
        return new DebugBlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }
}
