/*
 * Pure decision rules, with no game objects, for pausing or abandoning mining: distance to the
 * owner, full inventories, a missing pickaxe and recent combat. nextPhase folds these flags into a
 * MiningPhase in a fixed priority order.
 */
package com.brinera.minetogether.ai;

/**
 * 中断/暂停判定的纯逻辑，便于单测。
 */
public final class MiningAbortPolicy {

    /** 战斗记忆时长（tick）：100t = 5s。 */
    public static final int COMBAT_MEMORY_TICKS = 100;

    private MiningAbortPolicy() {}

    /** 与主人距离平方 {@code > workRadius^2} 即中断。 */
    public static boolean shouldAbortForOwnerDistance(double ownerDistanceSqr, float workRadius) {
        // Comparing squared values avoids a square root. With workRadius 10 the limit is 100, so a
        // maid exactly 10 blocks away keeps mining. The cast to double keeps the square in double
        // precision.
        return ownerDistanceSqr > (double) workRadius * workRadius;
    }

    /** 背包分工：女仆满且主人满才暂停（至少一方有空位则继续）。 */
    public static boolean shouldPauseForStorage(boolean maidInvFull, boolean ownerInvFull) {
        return maidInvFull && ownerInvFull;
    }

    /**
     * 没有可用镐时暂停。
     *
     * @param hasUsablePickaxe 是否有可用镐
     */
    public static boolean shouldPauseForTool(boolean hasUsablePickaxe) {
        return !hasUsablePickaxe;
    }

    /**
     * 是否在战斗中：有攻击目标，或最近被打/攻击过（{@link #COMBAT_MEMORY_TICKS} tick 内）。
     * 非正时间戳视为从未。
     */
    public static boolean isInCombat(boolean hasAttackTarget, int tickCount, int lastHurtByMobTimestamp) {
        if (hasAttackTarget) {
            return true;
        }
        // A timestamp of 0 or less, or one later than tickCount, counts as no recent hit. For a
        // hit at tick 1000, this stays true through tick 1099 and turns false from tick 1100.
        if (lastHurtByMobTimestamp > 0 && tickCount >= lastHurtByMobTimestamp) {
            return tickCount - lastHurtByMobTimestamp < COMBAT_MEMORY_TICKS;
        }
        return false;
    }

    /** 主人近来是否在战斗（被打或打别人，均 100t 内）。 */
    public static boolean isOwnerInCombat(int tickCount, int lastHurtByMobTimestamp, int lastDealtHitTimestamp) {
        // Either owner timestamp within 100 ticks is enough. The attack-target flag is passed as
        // false, so only the timestamps count for the owner.
        return isInCombat(false, tickCount, lastHurtByMobTimestamp)
                || isInCombat(false, tickCount, lastDealtHitTimestamp);
    }

    /** 阶段转移优先级：主人超出范围 > 战斗 > 存储/工具受阻暂停 > 无目标扫描 > 目标在触及范围内挖矿，否则移动。 */
    public static MiningPhase nextPhase(MiningPhase current, boolean ownerOutOfRange, boolean storageBlocked,
                                         boolean toolBlocked, boolean inCombat, boolean hasTarget, boolean targetInReach) {
        // Owner range is checked before combat, so a maid fighting far away still heads back.
        // Storage and tool pauses only apply outside combat.
        if (ownerOutOfRange) {
            return MiningPhase.RETURNING_TO_OWNER;
        }
        if (inCombat) {
            return MiningPhase.SUSPENDED_COMBAT;
        }
        if (storageBlocked || toolBlocked) {
            return MiningPhase.PAUSED;
        }
        if (!hasTarget) {
            return MiningPhase.SCANNING;
        }
        return targetInReach ? MiningPhase.MINING : MiningPhase.MOVING;
    }
}
