// Stand-in for Minecraft's Enchantment: only an identity here.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
