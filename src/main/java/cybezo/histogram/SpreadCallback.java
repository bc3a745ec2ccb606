/*
 * Runnable that passes its CustomSpread to the listener's host view through onSpread; it keeps
 * both references as given and looks up the host only when run.
 */
package cybezo.histogram;

import feature.customspread.CustomSpread;

/**
 * Runs once the spread's stocks are resolved: the host view gets the spread.
 */
class SpreadCallback implements Runnable {
	final CustomSpread spread;
	final SecDefRolloverListener owner;

	SpreadCallback(final SecDefRolloverListener listener, final CustomSpread spread) {
		owner = listener;
		this.spread = spread;
	}

	@Override
	public void run() {
		SecDefRolloverListener.getHost(owner).onSpread(spread);
	}
}
