// Stand-in for Minecraft's FluidState: the stand-in world holds no fluid, so every position's
// fluid is empty and its legacy block is air.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public BlockState m_76188_() {
        return Blocks.AIR.m_49966_();
    }
}
