package com.brinera.minetogether.ai;

/**
 * MOVING 卡死检测纯逻辑：位置连续 {@link #STUCK_TICKS} 个 tick 未变即视为卡死。
 */
public final class MiningMoveStuckPolicy {

    /** 40 tick 位置不变即卡死。 */
    public static final int STUCK_TICKS = 40;

    private MiningMoveStuckPolicy() {}

    /** 数据态，记录上 tick 女仆位置和已停 tick 数。 */
    public record State(boolean initialized, int x, int y, int z, int stuckTicks) {
        public static final State EMPTY = new State(false, 0, 0, 0, 0);
    }

    /** 位置与上次相同则累加已停 tick，否则从 1 重新计数。 */
    public static State onTick(State prev, int x, int y, int z) {
        // The first sample counts as 1, so isStuck fires on the 40th identical sample. Coordinates
        // are whole numbers, so movement within one block never resets the count.
        if (!prev.initialized() || prev.x() != x || prev.y() != y || prev.z() != z) {
            // 未初始化或位置变化：从 1 重新计数
            return new State(true, x, y, z, 1);
        }
        return new State(true, x, y, z, prev.stuckTicks() + 1);
    }

    /** 已停 tick >= {@link #STUCK_TICKS}。 */
    public static boolean isStuck(State state) {
        // EMPTY is never stuck.
        return state.initialized() && state.stuckTicks() >= STUCK_TICKS;
    }
}
