/*
 * Runs every task on one daemon thread named "IA monitor", so tasks never overlap and run in the
 * order their delays expire. A counter tracks tasks scheduled but not yet finished. When the last
 * one finishes, the queued idle tasks run on the same thread. stop shuts the executor down and
 * interrupts any running task.
 */
package app.risk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The risk analysis's own thread: runs tasks now or after a delay, in order, and runs the "when
 * idle" tasks once nothing else is queued or running.
 */
public class RequestScheduler {
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "IA monitor");
        t.setDaemon(true);
        return t;
    });
    /**
     * Incremented before a task is handed to the executor and decremented in finally, so the count
     * also drops when the task throws.
     */
    private final AtomicInteger pending = new AtomicInteger();
    private final List<Runnable> idleTasks = new ArrayList<>();

    public void submit(Runnable task) { schedule(task, 0L); }
    public ScheduledFuture<?> schedule(Runnable task) { return schedule(task, 0L); }
    public ScheduledFuture<?> scheduleDelayed(Runnable task, long delayMillis) { return schedule(task, delayMillis); }

    public ScheduledFuture<?> schedule(Runnable task, long delayMillis) {
        pending.incrementAndGet();
        return executor.schedule(() -> {
            try {
                task.run();
            } finally {
                // Two tasks are queued: the first leaves the count at 1, and the second brings it
                // to 0 and runs the idle tasks.
                if (pending.decrementAndGet() == 0)
                    runIdleTasks();
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Runs the task once the scheduler has nothing else to do (at once when it is idle). */
    public void whenIdle(Runnable task) {
        synchronized (idleTasks) {
            idleTasks.add(task);
        }
        // With nothing pending, the idle run is handed to the executor rather than run here, so
        // idle tasks always run on the scheduler thread.
        if (pending.get() == 0)
            executor.execute(this::runIdleTasks);
    }

    private void runIdleTasks() {
        List<Runnable> tasks;
        synchronized (idleTasks) {
            // The list is copied and cleared under its lock and then run outside it. An idle task
            // that calls whenIdle is therefore queued for a later run instead of running in this
            // loop.
            tasks = new ArrayList<>(idleTasks);
            idleTasks.clear();
        }
        for (Runnable t : tasks)
            t.run();
    }

    public void stop() { executor.shutdownNow(); }
}
