// Stand-in for Minecraft's integrated server: one level, ticked on demand, and a queue of tasks
// that execute adds to and that runs after each tick and each console line.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;

import java.util.ArrayDeque;
import java.util.Deque;

public class MinecraftServer {
    private final Deque<Runnable> tasks = new ArrayDeque<>();
    private final ServerLevel level = new ServerLevel(this);

    public void execute(Runnable task) {
        tasks.add(task);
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
