/*
 * Wraps a rebuild of one ExpiryCurve's model so that it can run now or be queued on the owner's
 * TaskScheduler, where repeated schedules collapse into one run.
 */
package com.ib.nia.model.task;

import com.ib.nia.model.organizer.ExpiryCurve;

/**
 * Rebuilds the vol model of one expiry curve: now (start), or with the next run of the organizer's
 * scheduler (schedule; at once when the organizer has no scheduler).
 */
public class UpdateTask {

    private final ExpiryCurve curve;

    public UpdateTask(ExpiryCurve curve) {
        this.curve = curve;
    }

    public void start() {
        curve.rebuildModel();
    }

    /** @param flags the change the update makes (8: a curve) */
    public void schedule(int flags) {
        TaskScheduler scheduler = curve.getOwner().getTaskScheduler();
        if (scheduler == null) {
            // Without a scheduler, the rebuild runs on the caller's thread and the flags are not
            // reported to any listener.
            start();
        } else {
            scheduler.add(this, flags);
        }
    }

    /** Drops the update if it is scheduled. */
    public void cancel() {
        TaskScheduler scheduler = curve.getOwner().getTaskScheduler();
        if (scheduler != null) {
            scheduler.remove(this);
        }
    }
}
