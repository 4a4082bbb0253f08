// Stand-in for Minecraft's LookControl: remembers the point a mob wants to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private Vec3 wanted;

    public void m_24946_(double x, double y, double z) {
        wanted = new Vec3(x, y, z);
    }

    public void m_148051_(Entity entity) {
        wanted = entity.m_146892_();
    }

    public Vec3 wanted() {
        return wanted;
    }
}
