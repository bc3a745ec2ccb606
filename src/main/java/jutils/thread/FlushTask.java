/*
 * Timer task that calls schedule(0) on the owning BatchCollector's scheduler each time it fires.
 */
package jutils.thread;

import java.util.TimerTask;

class FlushTask extends TimerTask {
    final BatchCollector owner;

    FlushTask(BatchCollector owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        BatchCollector.getScheduler(owner).schedule(0);
    }
}
