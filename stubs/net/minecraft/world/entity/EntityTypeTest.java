// Stand-in for Minecraft's EntityTypeTest: picks the entities of one type.
package net.minecraft.world.entity;

public interface EntityTypeTest<B, T extends B> {
    T tryCast(B entity);
}
