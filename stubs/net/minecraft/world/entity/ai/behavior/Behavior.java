// Stand-in for Minecraft's Behavior: starts when its extra conditions hold, then ticks while it
// may go on and its duration lasts, else stops. Entry conditions on memories are not checked.
package net.minecraft.world.entity.ai.behavior;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

import java.util.Map;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    private final int duration;
    private boolean running;
    private long endTimestamp;

    public Behavior(Map<MemoryModuleType<?>, ?> entryCondition, int duration) {
        this.duration = duration;
    }

    protected boolean m_6114_(ServerLevel level, E entity) {
        return true;
    }

    protected boolean m_6737_(ServerLevel level, E entity, long gameTime) {
        return false;
    }

    protected void m_6735_(ServerLevel level, E entity, long gameTime) {
    }

    protected void m_6725_(ServerLevel level, E entity, long gameTime) {
    }

    protected void m_6732_(ServerLevel level, E entity, long gameTime) {
    }

    /**
     * The game's behaviours report a status value instead of this running flag.
     */
    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!m_6114_(level, entity)) {
            return false;
        }
        running = true;
        endTimestamp = gameTime + duration;
        m_6735_(level, entity, gameTime);
        return true;
    }

    @Override
    public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (gameTime <= endTimestamp && m_6737_(level, entity, gameTime)) {
            m_6725_(level, entity, gameTime);
        } else {
            doStop(level, entity, gameTime);
        }
    }

    @Override
    public final void doStop(ServerLevel level, E entity, long gameTime) {
        running = false;
        m_6732_(level, entity, gameTime);
    }
}
