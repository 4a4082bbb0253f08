/*
 * Mining AI states. MiningWalkTargetPolicy treats MOVING and MINING as the active ones.
 */
package com.brinera.minetogether.ai;

/**
 * 挖矿女仆 AI 的状态机阶段。
 */
public enum MiningPhase {
    SCANNING,
    MOVING,
    MINING,
    PAUSED,
    SUSPENDED_COMBAT,
    RETURNING_TO_OWNER
}
