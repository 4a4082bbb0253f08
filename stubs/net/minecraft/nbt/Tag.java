// Stand-in for Minecraft's NBT Tag: every tag knows its type id and copies itself.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
