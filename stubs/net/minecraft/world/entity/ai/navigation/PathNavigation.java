// Stand-in for Minecraft's PathNavigation: the stand-in host walks straight to the walk target,
// so there is never a path, and navigation is done once no walk target is left.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.pathfinder.Path;

public class PathNavigation {
    private final Brain brain;

    public PathNavigation(Brain brain) {
        this.brain = brain;
    }

    public Path m_26570_() {
        return null;
    }

    public boolean m_26571_() {
        return !brain.m_21874_(MemoryModuleType.f_26370_);
    }
}
