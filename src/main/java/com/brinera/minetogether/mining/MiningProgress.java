/*
 * Turns destroy speed and hardness into per-tick damage and a tick count. The divisor is 30 when
 * the block can be harvested and 100 when it cannot.
 */
package com.brinera.minetogether.mining;

public final class MiningProgress {
    private static final float HARVEST_DIVISOR = 30.0F;
    private static final float NO_HARVEST_DIVISOR = 100.0F;

    private MiningProgress() {
    }

    /**
     * Negative hardness yields 0, so the block never breaks; zero hardness yields 1, breaking it
     * in one tick. Example: speed 8, hardness 2, harvestable gives 8 / 2 / 30 ≈ 0.133 per tick.
     */
    public static float damagePerTick(float destroySpeed, float hardness, boolean canHarvest) {
        if (hardness < 0.0F) {
            return 0.0F;
        }
        if (hardness == 0.0F) {
            return 1.0F;
        }
        float divisor = canHarvest ? HARVEST_DIVISOR : NO_HARVEST_DIVISOR;
        return destroySpeed / hardness / divisor;
    }

    /**
     * Returns -1 when no damage accrues, including zero speed. The example above needs ceil(7.5) =
     * 8 ticks.
     */
    public static int ticksToBreak(float destroySpeed, float hardness, boolean canHarvest) {
        float perTick = damagePerTick(destroySpeed, hardness, canHarvest);
        if (perTick <= 0.0F) {
            return -1;
        }
        return Math.max(1, (int) Math.ceil(1.0F / perTick));
    }

    public static boolean isComplete(float accumulated) {
        return accumulated >= 1.0F;
    }
}
