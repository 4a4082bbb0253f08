// Stand-in for Minecraft's WalkTarget: where to walk (a block's floor centre, or a point), how
// fast, and how near counts as arrived.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public record WalkTarget(Vec3 target, float speed, int closeEnough) {
    public WalkTarget(BlockPos pos, float speed, int closeEnough) {
        this(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D), speed, closeEnough);
    }
}
