// Stand-in for Minecraft's EnchantmentHelper: reads a stack's enchantment level; no stand-in
// item gives aqua affinity.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.getEnchantmentLevel(enchantment);
    }

    public static boolean m_44934_(LivingEntity entity) {
        return false;
    }
}
