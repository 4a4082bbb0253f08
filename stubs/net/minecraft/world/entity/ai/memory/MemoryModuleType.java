// Stand-in for Minecraft's MemoryModuleType: the walk target is the only memory named.
package net.minecraft.world.entity.ai.memory;

public final class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> f_26370_ = new MemoryModuleType<>();
}
