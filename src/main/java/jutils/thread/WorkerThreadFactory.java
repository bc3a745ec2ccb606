package jutils.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import jutils.Task;

/**
 * Creates pool threads as Task instances named from this factory's identity hash and a running
 * count, for example SwingWorker-pool-<id>-thread-1 and then -thread-2. Each thread is made
 * non-daemon with normal priority 5.
 */
final class WorkerThreadFactory implements ThreadFactory {
    /**
     * Starts at 1. getAndIncrement gives each thread a different number, even when threads are
     * created at the same time.
     */
    final AtomicInteger threadCount = new AtomicInteger(1);

    WorkerThreadFactory() {
    }

    @Override
    public Thread newThread(final Runnable r) {
        int _flag = Animation.guard;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SwingWorker-pool-");
        stringBuilder.append(System.identityHashCode(this));
        stringBuilder.append("-thread-");
        stringBuilder.append(this.threadCount.getAndIncrement());
        Runnable runnable = r;
        String threadName = stringBuilder.toString();
        Task thread = new Task(runnable, threadName);
        int _priority = 0;
        boolean isDaemon = thread.isDaemon();
        if (_flag == 0) {
            if (isDaemon) {
                // A non-daemon thread keeps the JVM running while a worker task is still in
                // progress.
                thread.setDaemon(false);
            }
            if (_flag != 0) {
                return thread;
            }
            _priority = thread.getPriority();
        }
        if (_priority != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
