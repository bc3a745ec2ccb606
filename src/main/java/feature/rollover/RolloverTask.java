/*
 * Starts the manager's rollover once: with altFlow unset, the first run marks the manager started
 * before calling startRollover, so later runs do nothing.
 */
package feature.rollover;

/**
 * manager's task
 */
class RolloverTask implements Runnable {
	final RolloverManager manager;

    RolloverTask(final RolloverManager manager) {
    	this.manager = manager;
    }

    public void run() {
        final boolean started = RolloverManager.isStarted(this.manager);
        if (!RolloverManager.altFlow && !started) {
            RolloverManager.setStarted(this.manager, true);
            this.manager.startRollover();
        }
    }
}
