// Stand-in for Minecraft's LevelRenderer: prints each line box drawn, where it lands and its
// colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

import org.joml.Vector3f;

import java.util.Locale;

public final class LevelRenderer {
    private LevelRenderer() {
    }

    public static void m_109646_(PoseStack pose, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        Vector3f min = pose.m_85850_().m_252922_().transformPosition((float) box.f_82288_, (float) box.f_82289_, (float) box.f_82290_, new Vector3f());
        Vector3f max = pose.m_85850_().m_252922_().transformPosition((float) box.f_82291_, (float) box.f_82292_, (float) box.f_82293_, new Vector3f());
        // Nothing reaches the consumer here, whereas Minecraft writes the box's twelve edges to it
        // as line vertices.
        System.out.println(String.format(Locale.ROOT, "box (%.1f %.1f %.1f)-(%.1f %.1f %.1f) rgba %.2f %.2f %.2f %.2f",
                min.x, min.y, min.z, max.x, max.y, max.z, red, green, blue, alpha));
    }
}
