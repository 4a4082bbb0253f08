/*
 * Breaks one block for a maid and routes its drops into storage. It returns DENIED when the maid
 * may not break the block, the block is air, or replacing it fails. It returns STORAGE_FULL when
 * the drops don't all fit, and HARVESTED otherwise.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class MiningDrops {
    private MiningDrops() {
    }

    public enum Result {
        HARVESTED, STORAGE_FULL, DENIED
    }

    public static Result harvest(ServerLevel level, EntityMaid maid, BlockPos pos, ItemStack tool) {
        if (!maid.canDestroyBlock(pos)) {
            return Result.DENIED;
        }
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) {
            return Result.DENIED;
        }
        BlockEntity blockEntity = state.m_155947_() ? level.m_7702_(pos) : null;
        List<ItemStack> drops = Block.m_49874_(state, level, pos, blockEntity, maid, tool);
        // Capacity is checked before the block is removed, so a full inventory leaves the block in
        // place.
        Optional<DropCapacityPlan> plan = DropCapacityPlan.create(maid, drops);
        if (plan.isEmpty()) {
            return Result.STORAGE_FULL;
        }
        // Replaces the block with its fluid's block using update flags 3, so a waterlogged block
        // leaves its water behind. Drops are committed only after this succeeds.
        if (!level.m_7731_(pos, level.m_6425_(pos).m_76188_(), 3)) {
            return Result.DENIED;
        }
        plan.get().commit(level, pos);
        // Level event 2001 plays the break effects for the broken state's id.
        level.m_46796_(2001, pos, Block.m_49956_(state));
        // Runs the block's after-break spawns with the tool, with the experience flag set.
        state.m_222967_(level, pos, tool, true);
        return Result.HARVESTED;
    }
}
