package jutils.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A {@link ThreadPoolExecutor} that raises its core pool size to 10 while a
 * task is being submitted and sets it back to zero right afterwards.
 * <p>
 * Worker threads that finish a task wait in {@link #afterExecute} until no
 * submission is in progress.
 * </p>
 */
final class GatedExecutor extends ThreadPoolExecutor {
    /**
     * executeLock is held for the whole submission so submissions never overlap; gateLock guards
     * only busy and is the lock workers wait on.
     */
    private final ReentrantLock executeLock = new ReentrantLock();
    private final ReentrantLock gateLock = new ReentrantLock();
    private final Condition gateCondition = gateLock.newCondition();
    /**
     * True only between raising and lowering the core pool size. Read and written only while
     * holding gateLock.
     */
    private boolean busy = false;

    GatedExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue queue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, queue, threadFactory);
    }

    /**
     * Submits a task for execution with the core pool size temporarily raised
     * to 10, and resets it to zero once the task has been handed over.
     * <p>
     * A dedicated lock ({@code executeLock}) serializes concurrent
     * {@code execute} calls.
     * </p>
     *
     * @param command the task to execute
     */
    @Override
    public void execute(Runnable command) {
        executeLock.lock();
        try {
            // busy is set before the pool size is raised, so any worker that finishes a task
            // during this submission waits in afterExecute.
            gateLock.lock();
            try {
                busy = true;
            } finally {
                gateLock.unlock();
            }
            // A core size of 10 lets super.execute start a new worker instead of only queuing.
            // Setting it back to 0 lets idle workers end after keepAliveTime.
            setCorePoolSize(10);
            try {
                super.execute(command);
            } finally {
                setCorePoolSize(0);
                gateLock.lock();
                try {
                    busy = false;
                    // signalAll, not signal, because every worker held in afterExecute must be
                    // released.
                    gateCondition.signalAll();
                } finally {
                    gateLock.unlock();
                }
            }
        } finally {
            executeLock.unlock();
        }
    }

    @Override
    protected void afterExecute(Runnable command, Throwable exception) {
        int i = Animation.mode;
        super.afterExecute(command, exception);
        // The wait happens after super.afterExecute. await() needs gateLock to be held.
        gateLock.lock();
        try {
            // A loop rather than a single await, so a spurious wakeup while busy is still true
            // waits again. An interrupt ends the wait and is not passed on.
            while (busy) {
                try {
                    gateCondition.await();
                    if (i != 0)
                        return;
                    if (i != 0)
                        break;
                } catch (InterruptedException e) {
                    throw e;
                }
            }
            return;
        } catch (InterruptedException e) {
            // interrupted while waiting; stop waiting
        } finally {
            gateLock.unlock();
        }
    }
}
