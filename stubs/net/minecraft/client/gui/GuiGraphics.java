// Stand-in for Minecraft's GuiGraphics: prints one line per thing drawn on a screen.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int texWidth, int texHeight) {
        System.out.println("image " + texture + " at " + x + "," + y + " size " + width + "x" + height);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.println("text '" + text + "' at " + x + "," + y + " colour " + String.format("%06X", color));
        return x + font.m_92895_(text);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        System.out.println("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour " + String.format("%08X", color));
    }

    public PoseStack m_280168_() {
        return pose;
    }

    /** Prints the item, the point the pose puts it at, and its drawn size (16 pixels, scaled). */
    public void m_280480_(ItemStack stack, int x, int y) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        Vector3f at = matrix.transformPosition(x, y, 0.0F, new Vector3f());
        System.out.println("item " + stack.m_41720_() + " at " + (int) at.x + "," + (int) at.y + " size " + (int) (16 * matrix.m00()));
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // Only the stack's hover name is printed, whereas Minecraft's tooltip shows every tooltip
        // line of the stack.
        System.out.println("tooltip '" + stack.m_41786_().getString() + "' at " + x + "," + y);
    }
}
