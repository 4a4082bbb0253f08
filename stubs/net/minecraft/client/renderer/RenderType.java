// Stand-in for Minecraft's RenderType: the line and translucent layers, by name.
package net.minecraft.client.renderer;

public record RenderType(String name) {
    private static final RenderType LINES = new RenderType("lines");
    private static final RenderType TRANSLUCENT = new RenderType("translucent");

    public static RenderType m_110504_() {
        return LINES;
    }

    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }
}
