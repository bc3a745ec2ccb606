/*
 * Timer task that, when its timeout fires, cancels the owning MonitoredTask's pending future.
 */
package jutils.thread;

import java.util.TimerTask;

class CancelTask extends TimerTask {
    final MonitoredTask owner;

    CancelTask(MonitoredTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MonitoredTask.cancelFutureOf(owner);
    }
}
