/*
 * Finds ore blocks a maid could mine inside a search box and returns them nearest first. Each
 * position must pass three gates in order. First, the block must carry the MiningTags.ORES tag.
 * Second, the optional mode and list filter must allow its registry id. Third, OreExposure must
 * accept the air state of its six neighbours. veinSampler builds the OreVein.Sampler that grows a
 * vein from one ore by matching the same block type.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public final class OreScanner {
    private OreScanner() {
    }

    public static List<BlockPos> findCandidates(ServerLevel level, EntityMaid maid, AABB searchBox,
            OreFilterMode mode, Set<String> listedIds, boolean filterEnabled) {
        List<BlockPos> candidates = new ArrayList<>();
        // The box's double bounds become two block corners, and the loop below visits the
        // positions between them, so the cost grows with the box volume.
        BlockPos min = BlockPos.m_274561_(searchBox.f_82288_, searchBox.f_82289_, searchBox.f_82290_);
        BlockPos max = BlockPos.m_274561_(searchBox.f_82291_, searchBox.f_82292_, searchBox.f_82293_);
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            if (isMineableOre(level, pos, mode, listedIds, filterEnabled)) {
                candidates.add(pos.m_7949_());
            }
        }
        BlockPos maidPos = maid.m_20183_();
        // Sorts ascending by m_123331_ against the maid's block position, so the closest candidate
        // comes first; ties keep scan order because List.sort is stable.
        candidates.sort(Comparator.comparingDouble(candidate -> candidate.m_123331_(maidPos)));
        return candidates;
    }

    public static boolean isMineableOre(ServerLevel level, BlockPos pos, OreFilterMode mode,
            Set<String> listedIds, boolean filterEnabled) {
        BlockState state = level.m_8055_(pos);
        if (!state.m_204336_(MiningTags.ORES)) {
            return false;
        }
        // With the filter off, every tagged, exposed ore qualifies whatever the mode and list
        // hold.
        if (filterEnabled) {
            // The block's registry key as a string is compared exactly against listedIds.
            String id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_()).toString();
            if (!OreFilterRule.allows(mode, listedIds, id)) {
                return false;
            }
        }
        // Exposure is checked last, so its six neighbour reads only happen for ores that already
        // passed the tag and filter tests.
        return isExposed(level, pos);
    }

    public static boolean isExposed(ServerLevel level, BlockPos pos) {
        return OreExposure.isExposed(isAir(level, pos.m_121945_(Direction.DOWN)), isAir(level, pos.m_121945_(Direction.UP)),
                isAir(level, pos.m_121945_(Direction.NORTH)), isAir(level, pos.m_121945_(Direction.SOUTH)),
                isAir(level, pos.m_121945_(Direction.WEST)), isAir(level, pos.m_121945_(Direction.EAST)));
    }

    public static OreVein.Sampler veinSampler(ServerLevel level, BlockState reference) {
        // The sampler compares block type only, so different states of the same block still count
        // as one vein.
        return (x, y, z) -> level.m_8055_(new BlockPos(x, y, z)).m_60713_(reference.m_60734_());
    }

    private static boolean isAir(ServerLevel level, BlockPos pos) {
        return level.m_8055_(pos).m_60795_();
    }
}
