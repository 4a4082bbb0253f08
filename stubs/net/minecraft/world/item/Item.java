// Stand-in for Minecraft's Item: stack size, durability and an attack bonus; its name resolves
// through the lang files, with an English fallback made from its id.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Item implements ItemLike {
    private final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int getMaxStackSize() {
        return properties.stacksTo;
    }

    public int getMaxDamage() {
        return properties.durability;
    }

    /** Only a suited tool (a pickaxe, see TieredItem) digs faster than a hand. */
    public float getDestroySpeed(BlockState state) {
        return 1.0F;
    }

    public boolean isCorrectToolForDrops(BlockState state) {
        return false;
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) {
        // Minecraft's base Item gives no modifiers, and damage bonuses come from sword and tool
        // classes; here any attack bonus set in Properties applies in the main hand.
        return slot == EquipmentSlot.MAINHAND && properties.attackBonus != 0.0D
                ? ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(properties.attackBonus))
                : ImmutableMultimap.of();
    }

    protected String kind() {
        return "item";
    }

    public Component getName() {
        ResourceLocation id = BuiltInRegistries.ITEM.m_7981_(this);
        String english = Arrays.stream(id.getPath().split("_"))
                .map(word -> Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
        // Minecraft returns a translatable component with no fallback; this one carries English
        // made from the id path, so iron_pickaxe falls back to Iron Pickaxe.
        return Component.m_264568_(kind() + "." + id.getNamespace() + "." + id.getPath(), english);
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.ITEM.m_7981_(this));
    }

    public static class Properties {
        private int stacksTo = 64;
        private int durability;
        private double attackBonus;

        public Properties m_41487_(int maxStackSize) {
            // Minecraft throws here when durability is already set; this stub lets a damageable
            // item stack.
            this.stacksTo = maxStackSize;
            return this;
        }

        public Properties durability(int maxDamage) {
            this.durability = maxDamage;
            this.stacksTo = 1;
            return this;
        }

        public Properties attackBonus(double bonus) {
            this.attackBonus = bonus;
            return this;
        }
    }
}
