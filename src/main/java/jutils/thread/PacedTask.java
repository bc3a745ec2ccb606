package jutils.thread;

import jutils.ArrayUtils;
import obtator.jutils.thread.TaskQueue;

public abstract class PacedTask implements Runnable {
    private int delayMillis;

    /**
     * Handle of the pending schedule. Null until the first schedule with a positive delay.
     */
    private TaskQueue pacer;

    /**
     * Creates a new PacedTask with a default delay.
     *
     * @param delayMillis the default delay
     */
    public PacedTask(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    /**
     * Restarts the task after the default delay
     */
    public void restart() {
        schedule(delayMillis);
    }

    /**
     * Cancels any previous schedule and schedules the task to run after the given delay; a delay of zero or less
     * invokes the task right away.
     *
     * @param scheduleDelayMillis the delay in milliseconds
     */
    public void schedule(int scheduleDelayMillis) {
        int i = Animation.mode;
        if(i ==0) {
            // Only one schedule is pending at a time; each call cancels the one before.
            if(pacer != null) {
                pacer.cancel();
            }
        } else {
            pacer.cancel();
        }
        // When Animation.mode is 0, a positive delay only schedules. A delay of zero or less runs
        // the task at once through ArrayUtils.invoke.
        if(scheduleDelayMillis > 0) {
            pacer = TaskQueue.schedule(scheduleDelayMillis, this);
            if(i == 0) {
                return;
            }
        }
        ArrayUtils.invoke(this);
    }
}
