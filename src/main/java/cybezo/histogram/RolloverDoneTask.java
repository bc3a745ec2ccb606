/*
 * Runnable that calls refresh on the host view of its SecDefRolloverListener; whoever schedules it
 * decides when it runs.
 */
package cybezo.histogram;

/**
 * Runs once every rollover the listener asked for has been answered: the host view refreshes.
 */
class RolloverDoneTask implements Runnable {
	final SecDefRolloverListener owner;

	RolloverDoneTask(final SecDefRolloverListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		SecDefRolloverListener.getHost(owner).refresh();
	}
}
