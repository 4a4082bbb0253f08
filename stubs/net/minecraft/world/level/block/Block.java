// Stand-in for Minecraft's Block: a full solid cube with a hardness and the pickaxe tier its
// drop needs (-1: no tool needed, and not a pickaxe block); it drops its own item, one.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import java.util.List;

public class Block implements ItemLike {
    private final float hardness;
    private final int requiredTier;
    private final BlockState defaultState = new BlockState(this);
    private Item item;

    public Block(float hardness, int requiredTier) {
        this.hardness = hardness;
        this.requiredTier = requiredTier;
    }

    public BlockState m_49966_() {
        return defaultState;
    }

    @Override
    public Item m_5456_() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public float hardness() {
        return hardness;
    }

    public int requiredTier() {
        return requiredTier;
    }

    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
            Entity entity, ItemStack tool) {
        Block block = state.m_60734_();
        boolean dropsItem = block.requiredTier < 0 || tool.m_41735_(state);
        // No loot table is rolled here, so an ore drops its own block and Fortune or Silk Touch
        // change nothing; Minecraft drops from the block's loot table.
        return dropsItem && block.item != null ? List.of(new ItemStack(block)) : List.of();
    }

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Only prints; Minecraft spawns an item entity at the position.
        System.out.println("item dropped on the ground at " + pos + ": " + stack);
    }

    public static int m_49956_(BlockState state) {
        return BuiltInRegistries.f_256975_.indexOf(state.m_60734_());
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.f_256975_.m_7981_(this));
    }
}
