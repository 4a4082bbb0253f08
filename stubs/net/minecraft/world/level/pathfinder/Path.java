// Stand-in for Minecraft's Path; the stand-in host walks in straight lines and builds none.
package net.minecraft.world.level.pathfinder;

public class Path {
    public boolean m_77392_() {
        return true;
    }

    public boolean m_77403_() {
        return true;
    }
}
