// Stand-in for Minecraft's Component: literal text or a translation key (with an optional
// fallback), resolved through the loaded lang files by getString.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public final class Component {
    private final String key;
    private final String text;

    private Component(String key, String text) {
        this.key = key;
        this.text = text;
    }

    public static Component m_237115_(String key) {
        return new Component(key, key);
    }

    public static Component m_237113_(String text) {
        return new Component(null, text);
    }

    public static Component m_264568_(String key, String fallback) {
        return new Component(key, fallback);
    }

    public String getString() {
        return key == null ? text : Language.getOrDefault(key, text);
    }

    @Override
    public String toString() {
        return getString();
    }
}
