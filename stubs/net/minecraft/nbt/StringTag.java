// Stand-in for Minecraft's StringTag (NBT type 8).
package net.minecraft.nbt;

public record StringTag(String value) implements Tag {
    public static StringTag m_129297_(String value) {
        return new StringTag(value);
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public Tag copy() {
        return this;
    }

    /**
     * Always double-quotes with no escaping, unlike Minecraft's StringTag.
     */
    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
