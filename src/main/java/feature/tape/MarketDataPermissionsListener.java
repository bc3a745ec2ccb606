/*
 * Bridges permission callbacks from the market-data buttons to the tape. Each callback is posted
 * to the Swing event thread as a task that holds this listener. The task then reaches the tape
 * through reloadPermissions, which asks the tape's permission listener to check again.
 */
package feature.tape;

import javax.swing.SwingUtilities;

import feature.mdbuttons.MarketDataButtons;
import feature.mdbuttons.MarketDataSubscription;

/**
 * The market data buttons of a tape: when the market data or delayed-data permissions of its
 * contract change, the tape checks its permissions again and tells its views.
 */
class MarketDataPermissionsListener extends MarketDataButtons {

	final TapeController tapeView;

	MarketDataPermissionsListener(TapeController tapeView, MarketDataSubscription subscription) {
		super(subscription);
		this.tapeView = tapeView;
	}

	@Override
	protected void onPermissionsChanged() {
		// invokeLater runs the task on the event dispatch thread, whatever thread raised the
		// callback.
		SwingUtilities.invokeLater(new PermissionsNotifyTask(this));
	}

	@Override
	protected void onDelayedPermissions() {
		SwingUtilities.invokeLater(new DelayedPermissionsTask(this));
	}

	/** Checks the tape's permissions again. */
	static void reloadPermissions(MarketDataPermissionsListener listener) {
		// Static, so the posted tasks can reach the tape through the listener they were given.
		listener.tapeView.getPermissionListener().refreshPermissions();
	}
}
