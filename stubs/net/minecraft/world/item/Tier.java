// Stand-in for Minecraft's Tier: a tool tier's level and digging speed.
package net.minecraft.world.item;

public record Tier(int level, float speed) {
    public int m_6604_() {
        return level;
    }
}
