package jutils.thread;

import java.util.TimerTask;

/**
 * {@link TimerTask} that decides whether its {@link DebouncedRunner} fires.
 * If the runner is requested it is marked triggered and fired; otherwise it
 * is skipped while busy, and marked triggered and fired when not.
 */
class DeferredCheckTask extends TimerTask {
    final DebouncedRunner owner;

    DeferredCheckTask(DebouncedRunner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int i = Animation.mode;
        // A pending request makes the runner fire even while it is busy. Without a request, a busy
        // runner is skipped for this run.
        boolean requested = DebouncedRunner.isRequested(owner);
        if(i == 0) {
            if(!requested) {
                if(DebouncedRunner.isBusy(owner)) {
                    return;
                }
            }
            DebouncedRunner.setTriggered(owner, true);
        }
        owner.trigger();
    }
}
