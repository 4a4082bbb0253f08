/*
 * Brings mining maids back to their owner. tryRecall is a single step: it returns early on a
 * missing owner, a different level, home mode, or a brain that cannot move. Otherwise it clears
 * the mining-active flag and either hard-teleports the maid or sets a walk target toward the
 * owner. recallLoadedMiningMaids runs after a player teleport and hard-teleports only that
 * player's loaded mining maids that are past the threshold. teleportMaidToOwner picks a standing
 * spot with findStandNear, loads its chunk, moves the maid, and falls back to the host mod's own
 * teleport.
 */
package com.brinera.minetogether.ai;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.brinera.minetogether.task.TaskMining;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Comparator;
import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.TicketType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * 女仆协同挖矿的主人召回/传送。
 * 距离主人不远时设置 walkTarget 走回；超过传送阈值（或召回过久）则硬传送到主人身边。
 */
public final class MaidOwnerRecall {

    /**
     * Chunk ticket type keyed by ChunkPos and ordered by ChunkPos::m_45588_. teleportMaidToOwner
     * places one on the destination chunk.
     */
    private static final TicketType<ChunkPos> RECALL_TICKET =
            TicketType.m_9465_("mine_together_recall", Comparator.comparingLong(ChunkPos::m_45588_), 40);

    /** 召回成功判定距离（格）。 */
    private static final double SUCCESS_DISTANCE = 8.0;

    private MaidOwnerRecall() {}

    /** 传送阈值：restrictRadius + 余量，离主人超过此距离即硬传送。 */
    public static double teleportDistance(EntityMaid maid) {
        // Returns the value of m_21535_ plus TELEPORT_MARGIN (2). For example, 16 gives a
        // threshold of 18 blocks.
        return MaidOwnerRecallPolicy.teleportDistance(maid.m_21535_());
    }

    /**
     * 召回一步：需要时硬传送并返回是否已到主人身边；否则设置走向主人的 walkTarget 并返回 false。
     */
    public static boolean tryRecall(EntityMaid maid, LivingEntity owner, float walkSpeed, int returnTicks) {
        // Hard teleport only works inside a single ServerLevel, so a missing owner or an owner in
        // another level ends the step with no movement.
        if (owner == null || owner.m_9236_() != maid.m_9236_()) {
            return false;
        }
        if (maid.isHomeModeEnable() || !maid.canBrainMoving()) {
            return false;
        }
        // Clearing the active-mining flag makes followShouldYield stop yielding, unless combat
        // assist is also set, so follow behaviour can pull the maid back.
        MiningPriority.setActive(maid, false);
        double dist = Math.sqrt(maid.m_20280_(owner));
        double teleportAt = teleportDistance(maid);
        // With a threshold of 18, a maid 20 blocks away teleports at once. A maid 10 blocks away
        // walks until returnTicks reaches 60, and then teleports whatever her distance.
        if (MaidOwnerRecallPolicy.shouldTeleportNow(dist, teleportAt, returnTicks)) {
            return teleportMaidToOwner(maid, owner);
        }
        maid.m_6274_().m_21879_(MemoryModuleType.f_26370_, new WalkTarget(owner.m_20182_(), walkSpeed, 2));
        // false means the maid has not arrived yet. tryRecall reports true only from a teleport
        // that ended within SUCCESS_DISTANCE.
        return false;
    }

    /**
     * Takes every maid from m_143280_ in the player's level, since the predicate accepts all of
     * them. It keeps only those whose owner id matches the player's and whose task UID is
     * TaskMining.UID.
     */
    public static void recallLoadedMiningMaids(ServerPlayer player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        for (EntityMaid maid : level.m_143280_(EntityMaid.TYPE, m -> true)) {
            LivingEntity owner = maid.m_269323_();
            if (owner == null || !owner.m_20148_().equals(player.m_20148_())
                    || !maid.getTask().getUid().equals(TaskMining.UID)) {
                continue;
            }
            // There is no walking branch and no tick timeout here. A maid at or within teleportAt
            // stays where she is.
            double distBefore = Math.sqrt(maid.m_20280_(player));
            double teleportAt = teleportDistance(maid);
            // 仍在传送阈值内的女仆不传送
            if (distBefore <= teleportAt) {
                continue;
            }
            // The flag is cleared before the move so that mining does not hold follow behaviour
            // back once she lands.
            MiningPriority.setActive(maid, false);
            boolean ok = teleportMaidToOwner(maid, player);
            double distAfter = Math.sqrt(maid.m_20280_(player));
            try {
                String line = "{\"sessionId\":\"0996e8\",\"runId\":\"post-fix\",\"hypothesisId\":\"H-teleport\",\"location\":\"MaidOwnerRecall.recallLoadedMiningMaids\",\"message\":\"player tp recall\",\"data\":{\"ownerDistBefore\":" + String.format(Locale.ROOT, "%.3f", distBefore) + ",\"ownerDistAfter\":" + String.format(Locale.ROOT, "%.3f", distAfter) + ",\"teleportAt\":" + String.format(Locale.ROOT, "%.3f", teleportAt) + ",\"teleported\":" + ok + ",\"maidId\":" + maid.m_19879_() + ",\"maidPos\":\"" + maid.m_20183_().m_123341_() + "," + maid.m_20183_().m_123342_() + "," + maid.m_20183_().m_123343_() + "\"},\"timestamp\":" + System.currentTimeMillis() + "}\n";
                Files.writeString(Path.of("d:/Game/MineCraft/模组开发/车万女仆：一起挖矿/debug-0996e8.log"), line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 把女仆硬传送到主人附近的可站立位置；结束时距主人 8 格以内返回 true。
     */
    static boolean teleportMaidToOwner(EntityMaid maid, LivingEntity owner) {
        // A maid outside a ServerLevel, or an owner in a different level, leaves everything
        // unchanged and returns false.
        if (!(maid.m_9236_() instanceof ServerLevel level) || owner.m_9236_() != level) {
            return false;
        }
        if (maid.m_20159_()) {
            maid.m_8127_();
        }
        maid.m_6274_().m_21936_(MemoryModuleType.f_26370_);
        // 加载目标区块后再传送
        BlockPos dest = findStandNear(level, owner.m_20183_());
        // findStandNear always returns a position, so the ticket and move steps below always run.
        ChunkPos chunk = new ChunkPos(dest);
        level.m_7726_().m_8387_(RECALL_TICKET, chunk, 2, chunk);
        level.m_6325_(chunk.f_45578_, chunk.f_45579_);
        // The +0.5 centres the maid on the block in x and z. y is the bottom of the block that
        // canStand checked, or the fallback y.
        double x = dest.m_123341_() + 0.5;
        double y = dest.m_123342_();
        double z = dest.m_123343_() + 0.5;
        maid.m_6021_(x, y, z);
        // 硬传送后仍超过 8 格时，改用 TLM 自带的传送
        if (maid.m_20280_(owner) > SUCCESS_DISTANCE * SUCCESS_DISTANCE) {
            maid.teleportToOwner(owner);
        }
        // near is computed after the fallback, so it reflects the final position, whichever
        // teleport put her there.
        boolean near = maid.m_20280_(owner) <= SUCCESS_DISTANCE * SUCCESS_DISTANCE;
        try {
            String line = "{\"sessionId\":\"0996e8\",\"runId\":\"post-fix\",\"hypothesisId\":\"H-teleport\",\"location\":\"MaidOwnerRecall.teleportMaidToOwner\",\"message\":\"hard teleport\",\"data\":{\"near\":" + near + ",\"distAfter\":" + String.format(Locale.ROOT, "%.3f", Math.sqrt(maid.m_20280_(owner))) + ",\"dest\":\"" + dest.m_123341_() + "," + dest.m_123342_() + "," + dest.m_123343_() + "\",\"maidPos\":\"" + maid.m_20183_().m_123341_() + "," + maid.m_20183_().m_123342_() + "," + maid.m_20183_().m_123343_() + "\"},\"timestamp\":" + System.currentTimeMillis() + "}\n";
            Files.writeString(Path.of("d:/Game/MineCraft/模组开发/车万女仆：一起挖矿/debug-0996e8.log"), line, StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (Throwable ignored) {
        }
        return near;
    }

    /** 在主人脚下周围 5x5、向上 2 格内找可站立位置；找不到则取主人位置与地表高度中较高者。 */
    private static BlockPos findStandNear(ServerLevel level, BlockPos ownerPos) {
        // Scans layers dy 0 to 2 upward, and within each layer x then z from -2 to 2, skipping the
        // owner's own column. For an owner at (10,64,10), the first spot tried is (8,64,8).
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int dy = 0; dy <= 2; dy++) {
            for (int dx = -2; dx <= 2; dx++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    cursor.m_122178_(ownerPos.m_123341_() + dx, ownerPos.m_123342_() + dy, ownerPos.m_123343_() + dz);
                    if (canStand(level, cursor)) {
                        return cursor.m_7949_();
                    }
                }
            }
        }
        // Used when no spot passes canStand: the owner's own column at the higher of his y and the
        // heightmap y. An owner below the surface therefore sends the maid up to the surface y.
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ownerPos.m_123341_(), ownerPos.m_123343_());
        return new BlockPos(ownerPos.m_123341_(), Math.max(ownerPos.m_123342_(), surfaceY), ownerPos.m_123343_());
    }

    /**
     * The feet and head blocks must both pass m_60795_, and the block below must fail it.
     */
    private static boolean canStand(ServerLevel level, BlockPos feet) {
        return level.m_8055_(feet).m_60795_()
                && level.m_8055_(feet.m_7494_()).m_60795_()
                && !level.m_8055_(feet.m_7495_()).m_60795_();
    }

}
