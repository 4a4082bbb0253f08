package com.brinera.minetogether.ai;

/**
 * 主人召回/传送阈值的纯逻辑。
 * 时间以 tick 计（{@link #FORCE_TELEPORT_AFTER_TICKS}，20t=1s）。
 */
public final class MaidOwnerRecallPolicy {

    /** 传送阈值余量：离主人超 {@code restrictRadius + 此值} 才传送。 */
    public static final double TELEPORT_MARGIN = 2.0;

    /**
     * 召回持续达到此 tick 数仍未到位则强制传送。
     */
    public static final int FORCE_TELEPORT_AFTER_TICKS = 60;

    private MaidOwnerRecallPolicy() {}

    /** 传送阈值：{@code restrictRadius + TELEPORT_MARGIN}。*/
    public static double teleportDistance(double restrictRadius) {
        // Example: restrict radius 16 gives a threshold of 18 blocks.
        return restrictRadius + TELEPORT_MARGIN;
    }

    /**
     * 是否本帧传送：与主人距离超过传送阈值，
     * 或召回已持续 {@link #FORCE_TELEPORT_AFTER_TICKS} tick 及以上。
     */
    public static boolean shouldTeleportNow(double ownerDistance, double teleportDistance, int returnTicks) {
        // Distance uses strict greater-than, so at exactly the threshold she walks. Ticks use >=,
        // so tick 60 forces the teleport.
        return ownerDistance > teleportDistance || returnTicks >= FORCE_TELEPORT_AFTER_TICKS;
    }
}
