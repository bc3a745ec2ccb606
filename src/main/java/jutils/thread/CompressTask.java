/*
 * Timer task that runs the owning ExpiringMap's compress step on each scheduled tick.
 */
package jutils.thread;

import java.util.TimerTask;

class CompressTask extends TimerTask {
    final ExpiringMap owner;

    CompressTask(ExpiringMap owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.compress();
    }
}
