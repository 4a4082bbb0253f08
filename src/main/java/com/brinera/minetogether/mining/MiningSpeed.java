/*
 * Computes a maid's block-breaking speed with a tool. It starts from the tool's speed against the
 * state, then applies efficiency, haste, fatigue, underwater and airborne penalties in that order.
 * The result is clamped to be non-negative.
 */
package com.brinera.minetogether.mining;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.state.BlockState;

public final class MiningSpeed {
    private MiningSpeed() {
    }

    public static float destroySpeed(EntityMaid maid, ItemStack tool, BlockState state) {
        float speed = tool.m_41691_(state);
        // Efficiency only adds when the tool beats bare hands. For example, Efficiency III turns 8
        // into 8 + 9 + 1 = 18.
        if (speed > 1.0F) {
            int efficiency = EnchantmentHelper.m_44843_(Enchantments.f_44984_, tool);
            if (efficiency > 0) {
                speed += efficiency * efficiency + 1;
            }
        }

        MobEffectInstance haste = maid.m_21124_(MobEffects.f_19598_);
        if (haste != null) {
            // Amplifier 0 multiplies speed by 1.2, amplifier 1 by 1.4.
            speed *= 1.0F + (haste.m_19564_() + 1) * 0.2F;
        }

        MobEffectInstance fatigue = maid.m_21124_(MobEffects.f_19599_);
        if (fatigue != null) {
            // Amplifiers 3 and above all share the smallest multiplier.
            float fatigueMultiplier = switch (fatigue.m_19564_()) {
                case 0 -> 0.3F;
                case 1 -> 0.09F;
                case 2 -> 0.0027F;
                default -> 0.00081F;
            };
            speed *= fatigueMultiplier;
        }

        // Being under water without aqua affinity and being off the ground each divide speed by 5,
        // so both together cut it to a twenty-fifth.
        if (maid.m_204029_(FluidTags.f_13131_) && !EnchantmentHelper.m_44934_(maid)) {
            speed /= 5.0F;
        }
        if (!maid.m_20096_()) {
            speed /= 5.0F;
        }
        return Math.max(speed, 0.0F);
    }
}
