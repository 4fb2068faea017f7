// Part of the stand-in server: runs tasks on its tick clock, 20 ticks a second, when told to tick.
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class CraftScheduler implements BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private final CraftServer server;
    private long currentTick;
    private int lastId;

    CraftScheduler(CraftServer server) {
        this.server = server;
    }

    /**
     * Advances the clock; each tick runs the tasks that are due, oldest first.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.cancelled || task.nextRun > currentTick) {
                    continue;
                }
                // A period of 0 runs the task once here; the real scheduler treats it as every
                // tick.
                if (task.period > 0) {
                    task.nextRun += task.period;
                } else {
                    task.cancel();
                }
                try {
                    task.runnable.run();
                } catch (RuntimeException e) {
                    server.print("Task #" + task.id + " generated an exception: " + e);
                    e.printStackTrace(System.out);
                }
            }
        }
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskTimer(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    /**
     * A delay below one tick runs the task on the next tick.
     */
    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable runnable, long delay, long period) {
        // The plugin is ignored; the real scheduler rejects a null or disabled plugin.
        Task task = new Task(++lastId, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public void cancelTask(int taskId) {
        tasks.stream().filter(task -> task.id == taskId).forEach(Task::cancel);
    }

    private final class Task implements BukkitTask {

        private final int id;
        private final Runnable runnable;
        private final long period;
        private long nextRun;
        private boolean cancelled;

        private Task(int id, Runnable runnable, long nextRun, long period) {
            this.id = id;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public void cancel() {
            cancelled = true;
            tasks.remove(this);
        }
    }
}
