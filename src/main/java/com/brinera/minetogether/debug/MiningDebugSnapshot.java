/*
 * Immutable value holding one maid's mining debug state: phase name, optional target ore and work
 * position, and a list of vein positions. fromState builds it from live mining state, trimming the
 * vein queue with buildVeinOverlay and converting each position to DebugBlockPos. The client
 * rebuilds the same type from packet fields. Equality over all four fields lets the sender skip
 * snapshots that have not changed.
 */
package com.brinera.minetogether.debug;

import com.brinera.minetogether.ai.MiningPhase;
import com.brinera.minetogether.network.MiningDebugProtocolLimits;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import net.minecraft.core.BlockPos;

public final class MiningDebugSnapshot {
    private final String phaseName;
    private final DebugBlockPos targetOre;
    private final DebugBlockPos workPosition;
    private final List<DebugBlockPos> veinBlocks;

    public MiningDebugSnapshot(String phaseName, DebugBlockPos targetOre, DebugBlockPos workPosition, List<DebugBlockPos> veinBlocks) {
        this.phaseName = Objects.requireNonNull(phaseName, "phaseName");
        this.targetOre = targetOre;
        this.workPosition = workPosition;
        // Copied into an unmodifiable list, so later changes to the caller's list cannot alter the
        // snapshot or its equality; a null list or null element throws.
        this.veinBlocks = List.copyOf(veinBlocks);
    }

    public static MiningDebugSnapshot fromState(
            MiningPhase phase,
            BlockPos targetOre,
            BlockPos workPosition,
            Deque<BlockPos> veinQueue) {
        // The overlay holds at most the 64 positions a packet carries and excludes the target ore,
        // which already gets its own box.
        List<BlockPos> overlay = buildVeinOverlay(veinQueue, targetOre, MiningDebugProtocolLimits.MAX_VEIN_BLOCKS);
        List<DebugBlockPos> vein = new ArrayList<>(overlay.size());
        for (BlockPos pos : overlay) {
            vein.add(DebugBlockPos.from(pos));
        }
        return new MiningDebugSnapshot(
                phase.name(),
                DebugBlockPos.from(targetOre),
                DebugBlockPos.from(workPosition),
                vein);
    }

    /**
     * Keeps queue order, skips each element equal to targetOre and stops once maxSize elements are
     * kept. For example, queue [A, T, B, C] with target T and maxSize 2 gives [A, B]. An empty
     * queue gives an empty list, and a null targetOre skips nothing.
     */
    public static <T> List<T> buildVeinOverlay(Iterable<T> veinQueue, T targetOre, int maxSize) {
        List<T> result = new ArrayList<>();
        for (T pos : veinQueue) {
            if (targetOre != null && Objects.equals(targetOre, pos)) {
                continue;
            }
            result.add(pos);
            if (result.size() >= maxSize) {
                break;
            }
        }
        // Unmodifiable result; a null element kept from the queue makes copyOf throw.
        return List.copyOf(result);
    }

    public String phaseName() {
        return phaseName;
    }

    public DebugBlockPos targetOre() {
        return targetOre;
    }

    public DebugBlockPos workPosition() {
        return workPosition;
    }

    public List<DebugBlockPos> veinBlocks() {
        return veinBlocks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MiningDebugSnapshot that)) {
            return false;
        }
        // phaseName was null-checked in the constructor, so it is compared directly; the two
        // positions may be null and go through Objects.equals.
        return phaseName.equals(that.phaseName)
                && Objects.equals(targetOre, that.targetOre)
                && Objects.equals(workPosition, that.workPosition)
                && veinBlocks.equals(that.veinBlocks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(phaseName, targetOre, workPosition, veinBlocks);
    }
}
