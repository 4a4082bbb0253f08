package com.brinera.minetogether.ai;

/**
 * 挖矿女仆协同作战的纯策略（无 Minecraft 依赖，可单测）。
 * 选目标优先级固定：OWNER_HURT_BY > OWNER_DEALT > MAID_HURT_BY > NEARBY_LOCKING；
 * 接近后在近战范围内、按固定挥动间隔近战。
 */
public final class CombatAssistPolicy {

    /** 无有效目标时的返回码。*/
    public static final int NONE = -1;

    /** 固定优先级：打伤主人者 > 主人攻击的目标 > 打伤女仆者 > 附近锁定目标。*/
    public static final int OWNER_HURT_BY = 0;
    /**
     * The values double as priorities: a lower number is picked first by selectFoe.
     */
    public static final int OWNER_DEALT = 1;
    public static final int MAID_HURT_BY = 2;
    public static final int NEARBY_LOCKING = 3;

    /** 近战可达距离。*/
    public static final double MELEE_REACH = 3.0;

    /** 攻击挥动间隔（tick），搭配 {@link #canSwing} 使用。20 = 1 秒。*/
    public static final int SWING_INTERVAL_TICKS = 20;

    private CombatAssistPolicy() {}

    /** 三参数便捷重载，nearbyLockingValid 默认 false。 */
    public static int selectFoe(boolean ownerHurtByValid, boolean ownerDealtValid,
                                boolean maidHurtByValid) {
        return selectFoe(ownerHurtByValid, ownerDealtValid, maidHurtByValid, false);
    }

    /**
     * 按固定优先级选出当前要打的目标类型，由调用方各自解析为具体实体。
     *
     * @return 上述常量之一；全部无效返回 {@link #NONE}
     */
    public static int selectFoe(boolean ownerHurtByValid, boolean ownerDealtValid,
                                boolean maidHurtByValid, boolean nearbyLockingValid) {
        // Checks run in priority order, so the first valid source wins even if a later one is
        // closer.
        if (ownerHurtByValid) return OWNER_HURT_BY;
        if (ownerDealtValid) return OWNER_DEALT;
        if (maidHurtByValid) return MAID_HURT_BY;
        if (nearbyLockingValid) return NEARBY_LOCKING;
        return NONE;
    }

    /**
     * 同优先级 tie-break：在 {@code valid[i] == true} 的索引里返回 {@code distSqr[i]} 最小者；
     * 若全部无效返回 {@link #NONE}。两数组长度以较短者为界。
     *
     * @param valid   各候选是否可用
     * @param distSqr 各候选与女仆的距离平方，与 {@code valid} 平行
     * @return 最近有效索引；无有效返回 {@link #NONE}
     */
    public static int pickNearest(boolean[] valid, double[] distSqr) {
        int best = NONE;
        double bestDist = Double.POSITIVE_INFINITY;
        // Arrays of different lengths are not an error; extra entries in the longer one are
        // ignored, and empty arrays give NONE.
        int n = Math.min(valid.length, distSqr.length);
        for (int i = 0; i < n; i++) {
            if (!valid[i]) continue;
            // Strict less-than keeps the earliest index on ties. Example: valid {true, false,
            // true}, dist {9, 1, 4} gives 2, and dist {4, 4} gives 0.
            if (distSqr[i] >= bestDist) continue;
            bestDist = distSqr[i];
            best = i;
        }
        return best;
    }

    /** 女仆与目标距离平方是否落在近战范围内。 */
    public static boolean canMelee(double distanceSqr, double meleeReachSqr) {
        // Both arguments are squared. For MELEE_REACH 3.0 pass 9.0, not 3.0. A target exactly at
        // the bound counts as in reach.
        return distanceSqr <= meleeReachSqr;
    }

    /** 挥动节奏门：自上次攻击至今 {@code ticksSinceLastSwing >= intervalTicks} 才允许下一击。 */
    public static boolean canSwing(int ticksSinceLastSwing, int intervalTicks) {
        // Equality passes: with interval 20, the 20th tick after a swing allows the next one.
        return ticksSinceLastSwing >= intervalTicks;
    }
}
