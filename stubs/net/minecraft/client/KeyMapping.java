// Stand-in for Minecraft's KeyMapping: a key bound to a key code.
package net.minecraft.client;

public record KeyMapping(int keyCode) {
    public boolean m_90832_(int pressedKey, int scanCode) {
        return pressedKey == keyCode;
    }
}
