// Stand-in for Minecraft's EntityRenderDispatcher: the stand-in camera does not turn.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Quaternionf m_253208_() {
        return new Quaternionf();
    }
}
