// Stand-in for Minecraft's integrated server: one level, ticked on demand (its tick count is
// the level's game time), and a queue of tasks that tell adds to and that runs after each tick
// and each console line.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

import java.util.ArrayDeque;
import java.util.Deque;

public class MinecraftServer {
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final ServerLevel level = new ServerLevel(this);

    public void m_6937_(Runnable task) {
        tasks.add(task);
    }

    public int m_129921_() {
        return (int) level.m_46467_();
    }

    public void runQueuedTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }

    public ServerLevel overworld() {
        return level;
    }

    public void tickServer() {
        level.tick();
        runQueuedTasks();
    }
}
