/*
 * Runnable that, when run, has RangeFilterPanel refresh the label of the owner held by the given
 * VolatilityUnitsListener2.
 */
package scanner.sidecar.vehicle;

class RefreshRunnable implements Runnable {
	final VolatilityUnitsListener2 listener;

	RefreshRunnable(VolatilityUnitsListener2 rangeFilterListener) {
		this.listener = rangeFilterListener;
	}

	@Override
	public void run() {
		RangeFilterPanel.refreshLabelOf(this.listener.owner);
	}
}
