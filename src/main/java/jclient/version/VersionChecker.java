/*
 * Holds the pending version-check task and a task queue whose task, a VersionCheckTask bound to
 * this checker, runs after a one-second delay. check stores the task before restarting the queue,
 * so the queued task sees it; the package-level static accessors let that task read and replace
 * both the queue and the pending task. A queue set to null is rebuilt by the next check.
 */
package jclient.version;

import jutils.Task;

import obtator.jutils.thread.TaskQueue;

/**
 * Runs a version check once the client has started: the check task waits as the pending task
 * until VersionCheckTask, run from the queue after a delay, finds the client ready and starts it
 * from the client's start callback (StartCallback). RetryCounterTask puts a fresh queue in place
 * and drops the pending task.
 */
public class VersionChecker {
    /** 0 in normal use; RetryCounterTask raises it while the debug flag is on. */
    static int mode;

    /** Delay before the queued check looks at the client. */
    private static final int CHECK_DELAY_MILLIS = 1000;

    private TaskQueue queue;
    private Task pendingTask;

    public VersionChecker() {
        queue = createQueue(this);
    }

    /** Keeps the task as the pending check and arms the queue. */
    public void check(Task task) {
        pendingTask = task;
        if (queue == null) {
            queue = createQueue(this);
        }
        queue.restart();
    }

    static TaskQueue createQueue(VersionChecker owner) {
        // Each queue is made for its owner, so its delayed task reaches that checker's fields.
        return TaskQueue.create(CHECK_DELAY_MILLIS, new VersionCheckTask(owner));
    }

    static TaskQueue getQueue(VersionChecker owner) {
        return owner.queue;
    }

    static void setQueue(VersionChecker owner, TaskQueue queue) {
        owner.queue = queue;
    }

    static Task getPendingTask(VersionChecker owner) {
        return owner.pendingTask;
    }

    static void setPendingTask(VersionChecker owner, Task task) {
        owner.pendingTask = task;
    }
}
