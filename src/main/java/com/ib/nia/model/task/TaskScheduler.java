/*
 * Queues curve updates and reports model changes to listeners. add merges repeats of one task by
 * OR-ing their flags. runPending takes a copy under the lock, runs each task in scheduling order
 * outside the lock, and then notifies once with the combined flags.
 */
package com.ib.nia.model.task;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

/**
 * Collects the changes of the option model and the curve updates they call for: listeners are told
 * each change at once (its flags: 1 contracts, 4 rates, 8 curves, 16 prices), and the updates run
 * together with runPending, each once however often it was scheduled.
 */
public class TaskScheduler {

    private final List<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    /**
     * Insertion-ordered, so tasks run in the order they were first scheduled.
     */
    private final Map<UpdateTask, Integer> pending = new LinkedHashMap<>();

    public void addListener(IntConsumer listener) {
        listeners.add(listener);
    }

    public void removeListener(IntConsumer listener) {
        listeners.remove(listener);
    }

    public void notifyChange(int flags) {
        for (IntConsumer listener : listeners) {
            listener.accept(flags);
        }
    }

    synchronized void add(UpdateTask task, int flags) {
        pending.merge(task, flags, (a, b) -> a | b);
    }

    synchronized void remove(UpdateTask task) {
        pending.remove(task);
    }

    /** Runs the updates scheduled so far, then tells the listeners of the changes they made. */
    public void runPending() {
        Map<UpdateTask, Integer> tasks;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so tasks scheduled while these run
            // wait for the next runPending.
            tasks = new LinkedHashMap<>(pending);
            pending.clear();
        }
        int flags = 0;
        for (Map.Entry<UpdateTask, Integer> task : tasks.entrySet()) {
            task.getKey().start();
            flags |= task.getValue();
        }
        // Listeners are skipped when the combined flags are 0.
        if (flags != 0) {
            notifyChange(flags);
        }
    }
}
