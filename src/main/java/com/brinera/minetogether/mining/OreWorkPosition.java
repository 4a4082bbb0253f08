/*
 * Picks where a maid should stand to mine an ore. If she can already reach it within 4.5 blocks
 * with a clear view, her current block is returned. Otherwise, positions around the ore are
 * screened for room to stand, reach and sight, sorted by distance to the maid, and the first one
 * she can path to wins. Reach uses OreInteractionReach, and sight uses OreLineOfSight with an eye
 * point placed at the candidate.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.Vec3;

public final class OreWorkPosition {
    private OreWorkPosition() {
    }

    public static boolean canInteractNow(ServerLevel level, EntityMaid maid, BlockPos ore) {
        return OreInteractionReach.canReach(maid.m_20185_(), maid.m_20188_(), maid.m_20189_(), ore.m_123341_(),
                ore.m_123342_(), ore.m_123343_(), 4.5)
                && OreLineOfSight.hasClearView(level, maid, ore);
    }

    public static Optional<BlockPos> find(ServerLevel level, EntityMaid maid, BlockPos ore) {
        if (canInteractNow(level, maid, ore)) {
            return Optional.of(maid.m_20183_());
        }
        List<BlockPos> candidates = new ArrayList<>();
        // Candidates come from m_121925_ around the ore with an extent of 4 on each axis, so at
        // most 729 positions are screened before any path query.
        for (BlockPos candidate : BlockPos.m_121925_(ore, 4, 4, 4)) {
            BlockPos feet = candidate.m_7949_();
            if (canStandAt(level, feet) && canInteractFrom(level, maid, feet, ore)) {
                candidates.add(feet);
            }
        }
        // Path queries then run nearest first, and the search stops at the first reachable spot;
        // an empty result means no screened spot was reachable.
        candidates.sort(Comparator.comparingDouble(pos -> pos.m_123331_(maid.m_20183_())));
        for (BlockPos candidate : candidates) {
            if (maid.canPathReach(candidate)) {
                return Optional.of(candidate);
            }
        }
        return Optional.empty();
    }

    private static boolean canStandAt(ServerLevel level, BlockPos feet) {
        // The feet and head blocks are tested with m_60647_ for LAND pathing, and the block below
        // is tested on its upward face with m_60783_.
        return level.m_8055_(feet).m_60647_(level, feet, PathComputationType.LAND)
                && level.m_8055_(feet.m_7494_()).m_60647_(level, feet.m_7494_(), PathComputationType.LAND)
                && level.m_8055_(feet.m_7495_()).m_60783_(level, feet.m_7495_(), Direction.UP);
    }

    private static boolean canInteractFrom(ServerLevel level, EntityMaid maid, BlockPos feet, BlockPos ore) {
        // The eye sits at the centre of the candidate block, raised by the maid's m_20192_, so
        // reach and sight are judged as if she stood there.
        Vec3 eye = new Vec3(feet.m_123341_() + 0.5D, feet.m_123342_() + maid.m_20192_(), feet.m_123343_() + 0.5D);
        return OreInteractionReach.canReach(eye.f_82479_, eye.f_82480_, eye.f_82481_, ore.m_123341_(),
                ore.m_123342_(), ore.m_123343_(), 4.5)
                && OreLineOfSight.hasClearView(level, maid, eye, ore);
    }
}
