// Stand-in for Minecraft's Holder: one registry entry, read by m_203334_ (value).
package net.minecraft.core;

public record Holder<T>(T m_203334_) {
}
