/*
 * Tests whether a maid can see an ore block by casting a ray against block collision shapes,
 * ignoring fluids, from an eye point to the ore's centre. The three-argument form uses the maid's
 * own m_146892_ vector as the eye, while the four-argument form lets callers judge a spot the maid
 * is not standing on yet.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class OreLineOfSight {
    private OreLineOfSight() {
    }

    public static boolean hasClearView(ServerLevel level, EntityMaid maid, BlockPos ore) {
        return hasClearView(level, maid, maid.m_146892_(), ore);
    }

    public static boolean hasClearView(ServerLevel level, EntityMaid maid, Vec3 eye, BlockPos ore) {
        BlockHitResult hit = level.m_45547_(new ClipContext(eye, Vec3.m_82512_(ore), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, maid));
        // The view is clear when the ray hits nothing or when the first block it hits is the ore
        // itself; any other block in between blocks the view.
        return hit.m_6662_() == HitResult.Type.MISS || hit.m_82425_().equals(ore);
    }
}
