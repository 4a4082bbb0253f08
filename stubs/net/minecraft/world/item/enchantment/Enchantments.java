// Stand-in for Minecraft's Enchantments: the four the mod reads.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44977_ = new Enchantment();
    public static final Enchantment f_44984_ = new Enchantment();
    public static final Enchantment f_44985_ = new Enchantment();
    public static final Enchantment f_44987_ = new Enchantment();

    private Enchantments() {
    }
}
