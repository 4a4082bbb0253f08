/*
 * Picks and equips tools for a maid from her available inventory. The pickaxe and sword methods
 * scan every slot into parallel arrays and let PickaxeSelector or SwordSelector pick an index.
 * They then swap the chosen stack into the main hand and put the previous main-hand stack into the
 * chosen slot. Durability checks for both tool kinds go through PickaxeDurabilityPolicy, and the
 * scores built here matter only relative to each other.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public final class MiningTools {
    private MiningTools() {
    }

    /**
     * Returns at the first pickaxe with usable durability, whether or not it can harvest any
     * particular block.
     */
    public static boolean hasAnyUsablePickaxe(EntityMaid maid) {
        CombinedInvWrapper inv = maid.getAvailableInv(true);
        for (int slot = 0; slot < inv.getSlots(); slot++) {
            ItemStack stack = inv.getStackInSlot(slot);
            if (isPickaxe(stack) && hasDurability(stack)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equipBestPickaxe(EntityMaid maid, BlockState state) {
        CombinedInvWrapper inv = maid.getAvailableInv(true);
        int size = inv.getSlots();
        boolean[] canHarvest = new boolean[size];
        boolean[] usable = new boolean[size];
        int[] enchantScores = new int[size];
        int[] tierLevels = new int[size];
        // Every slot is filled, pickaxe or not, so array indices line up with inventory slots.
        // Non-pickaxes get false flags, score 0 and the maximum tier value.
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = inv.getStackInSlot(slot);
            boolean pickaxe = isPickaxe(stack);
            canHarvest[slot] = pickaxe && stack.m_41735_(state);
            usable[slot] = pickaxe && hasDurability(stack);
            enchantScores[slot] = pickaxe ? enchantScoreOf(stack) : 0;
            tierLevels[slot] = tierLevelOf(stack);
        }

        int slot = PickaxeSelector.select(canHarvest, usable, enchantScores, tierLevels);
        if (slot == PickaxeSelector.NONE) {
            return false;
        }
        ItemStack chosen = inv.getStackInSlot(slot);
        ItemStack current = maid.m_21205_();
        // An identity match means the chosen slot holds the main-hand stack itself, so swapping
        // would change nothing.
        if (chosen == current) {
            return true;
        }
        // Both stacks are kept: the old main-hand stack, even an empty one, goes into the chosen
        // slot before the chosen stack is equipped.
        inv.setStackInSlot(slot, current);
        maid.m_8061_(EquipmentSlot.MAINHAND, chosen);
        return true;
    }

    public static boolean equipBestAvailablePickaxe(EntityMaid maid) {
        // Ranks pickaxes against a fixed block's default state, for use when no target block is
        // given.
        return equipBestPickaxe(maid, Blocks.f_50069_.m_49966_());
    }

    public static boolean equipBestSword(EntityMaid maid) {
        CombinedInvWrapper inv = maid.getAvailableInv(true);
        int size = inv.getSlots();
        boolean[] usable = new boolean[size];
        int[] scores = new int[size];
        for (int slot = 0; slot < size; slot++) {
            ItemStack stack = inv.getStackInSlot(slot);
            boolean sword = isSword(stack);
            usable[slot] = sword && hasDurability(stack);
            scores[slot] = sword ? attackScoreOf(stack) : 0;
        }

        int slot = SwordSelector.select(usable, scores);
        if (slot == SwordSelector.NONE) {
            return false;
        }
        ItemStack chosen = inv.getStackInSlot(slot);
        ItemStack current = maid.m_21205_();
        if (chosen == current) {
            return true;
        }
        inv.setStackInSlot(slot, current);
        maid.m_8061_(EquipmentSlot.MAINHAND, chosen);
        return true;
    }

    /**
     * Passes the policy whether the stack can take damage, its maximum damage and its current
     * damage.
     */
    private static boolean hasDurability(ItemStack stack) {
        return PickaxeDurabilityPolicy.hasUsableDurability(stack.m_41763_(), stack.m_41776_(), stack.m_41773_());
    }

    private static boolean isSword(ItemStack stack) {
        return !stack.m_41619_() && stack.m_204117_(ItemTags.f_271388_);
    }

    /**
     * Starts at 1.0, adds every main-hand attack damage modifier amount, scales by 100, then adds
     * 10 per Sharpness level. Example: one modifier of 6.0 with Sharpness V gives 700 + 50 = 750.
     */
    private static int attackScoreOf(ItemStack stack) {
        double damage = 1.0D;
        for (AttributeModifier modifier : stack.m_41638_(EquipmentSlot.MAINHAND).get(Attributes.f_22281_)) {
            damage += modifier.m_22218_();
        }
        int sharpness = EnchantmentHelper.m_44843_(Enchantments.f_44977_, stack);
        return (int) Math.round(damage * 100.0D) + sharpness * 10;
    }

    /**
     * The TieredItem check is what lets tierLevelOf cast without failing.
     */
    private static boolean isPickaxe(ItemStack stack) {
        return !stack.m_41619_()
                && stack.m_204117_(ItemTags.f_271360_)
                && stack.m_41720_() instanceof TieredItem;
    }

    /**
     * Fortune weighs most, then silk touch, then efficiency. Fortune II with Efficiency V scores
     * 2005, while silk touch with Efficiency V scores 105.
     */
    private static int enchantScoreOf(ItemStack stack) {
        int silkTouch = EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack);
        int fortune = EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack);
        int efficiency = EnchantmentHelper.m_44843_(Enchantments.f_44984_, stack);
        return fortune * 1000 + (silkTouch > 0 ? 100 : 0) + efficiency;
    }

    /**
     * Non-pickaxes get Integer.MAX_VALUE instead of a tier level.
     */
    private static int tierLevelOf(ItemStack stack) {
        if (!isPickaxe(stack)) {
            return Integer.MAX_VALUE;
        }
        return ((TieredItem) stack.m_41720_()).m_43314_().m_6604_();
    }
}
