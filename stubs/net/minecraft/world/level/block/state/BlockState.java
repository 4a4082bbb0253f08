// Stand-in for Minecraft's BlockState: each block has one state; every block but air is a full
// solid cube.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.pathfinder.PathComputationType;

public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return BuiltInRegistries.f_256975_.isIn(tag, block);
    }

    public float m_60800_(Level level, BlockPos pos) {
        return block.hardness();
    }

    public boolean m_155947_() {
        return false;
    }

    public boolean m_60647_(Level level, BlockPos pos, PathComputationType type) {
        return m_60795_();
    }

    public boolean m_60783_(Level level, BlockPos pos, Direction face) {
        return !m_60795_();
    }

    /**
     * This stub drops nothing, unlike the game, where ores such as coal or diamond spawn
     * experience when broken without silk touch.
     */
    public void m_222967_(ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
