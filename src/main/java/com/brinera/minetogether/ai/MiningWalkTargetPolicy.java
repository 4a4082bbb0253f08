package com.brinera.minetogether.ai;

/**
 * 阶段变化时是否清除 {@code WalkTarget} 的判定。
 */
public final class MiningWalkTargetPolicy {

    private MiningWalkTargetPolicy() {}

    /** {@code MOVING}/{@code MINING} 为活动阶段。 */
    public static boolean isActiveMiningPhase(MiningPhase phase) {
        return phase == MiningPhase.MOVING || phase == MiningPhase.MINING;
    }

    /**
     * 从活动阶段转到非活动阶段时清除 {@code WalkTarget}。
     */
    public static boolean shouldClearWalkTargetOnPhaseChange(MiningPhase from, MiningPhase to) {
        // MINING to PAUSED clears it. MOVING to MINING and SCANNING to PAUSED keep it.
        return isActiveMiningPhase(from) && !isActiveMiningPhase(to);
    }
}
