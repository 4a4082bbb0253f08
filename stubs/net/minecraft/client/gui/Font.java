// Stand-in for Minecraft's Font: 6 pixels a character; prints each text drawn in the level.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.Locale;

public class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** Prints the text and the point its matrix anchors it at. */
    public int m_272077_(Component text, float x, float y, int color, boolean shadow, Matrix4f matrix,
            MultiBufferSource buffers, DisplayMode mode, int background, int light) {
        Vector3f anchor = matrix.transformPosition(0.0F, 0.0F, 0.0F, new Vector3f());
        System.out.println(String.format(Locale.ROOT, "label '%s' at (%.1f %.1f %.1f) colour %08X",
                text.getString(), anchor.x, anchor.y, anchor.z, color));
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode {
        SEE_THROUGH
    }
}
