// Stand-in for Minecraft's ItemStack: an item, a count, damage, an optional tag and enchantment
// levels; stacks merge only with the same item, damage and tag.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;
    /**
     * Enchantment levels live in this map, apart from the tag; Minecraft stores them in the
     * stack's tag.
     */
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public ItemStack copyWithCount(int newCount) {
        ItemStack copy = m_41777_();
        if (copy != f_41583_) {
            copy.count = newCount;
        }
        return copy;
    }

    public Item m_41720_() {
        return item;
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    public boolean m_204117_(TagKey<Item> itemTag) {
        return !m_41619_() && BuiltInRegistries.ITEM.isIn(itemTag, item);
    }

    public float m_41691_(BlockState state) {
        return m_41619_() ? 1.0F : item.getDestroySpeed(state);
    }

    public boolean m_41735_(BlockState state) {
        return !m_41619_() && item.isCorrectToolForDrops(state);
    }

    /** Adds damage; at full damage the stack breaks: onBroken runs and the stack empties. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (!m_41763_()) {
            return;
        }
        // Unbreaking and creative mode are ignored here; Minecraft can skip damage by the
        // Unbreaking level and never damages a creative player's item.
        damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            count--;
            damage = 0;
        }
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41619_() ? ImmutableMultimap.of() : item.getAttributeModifiers(slot);
    }

    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128441_(key) ? tag.m_128469_(key) : null;
    }

    public CompoundTag m_41698_(String key) {
        if (tag == null) {
            tag = new CompoundTag();
        }
        if (!tag.m_128441_(key)) {
            tag.m_128365_(key, new CompoundTag());
        }
        return tag.m_128469_(key);
    }

    public boolean m_41763_() {
        return !m_41619_() && item.getMaxDamage() > 0;
    }

    public int m_41776_() {
        return item.getMaxDamage();
    }

    public int m_41773_() {
        return damage;
    }

    public Component m_41786_() {
        // A custom name in the tag is ignored here; Minecraft's hover name prefers one set under
        // the display tag.
        return item.getName();
    }

    public int getCount() {
        return count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.item == b.item && a.damage == b.damage && Objects.equals(a.tag, b.tag)
                && a.enchantments.equals(b.enchantments);
    }

    @Override
    public String toString() {
        if (m_41619_()) {
            return "empty";
        }
        String text = count + " " + item;
        if (m_41763_()) {
            text += " (durability " + (m_41776_() - damage) + "/" + m_41776_() + ")";
        }
        return tag == null ? text : text + " " + tag;
    }
}
