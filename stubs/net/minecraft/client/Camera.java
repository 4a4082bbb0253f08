// Stand-in for Minecraft's Camera; it sits at the world origin, so what the level overlay draws
// prints in world coordinates.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    public Vec3 m_90583_() {
        return new Vec3(0.0D, 0.0D, 0.0D);
    }
}
