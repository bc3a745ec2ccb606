/*
 * Deferred task that shows the given popup menu at its owner component and reports code 0 at once,
 * leaving the choice of entry to the user.
 */
package feature.search.local.locator;

import java.awt.Component;

import javax.swing.JPopupMenu;

import feature.search.LocateListener;

/**
 * When the recorded menu entry is not in the row's popup, shows the popup at its owner so the
 * user picks, and completes with 0.
 */
class PopupMenuRunnable implements Runnable {
	final TickerRowHandler owner;
	final LocateListener listener;
	final JPopupMenu menu;
	final Component menuOwner;
	PopupMenuRunnable(TickerRowHandler owner, LocateListener listener, JPopupMenu menu, Component menuOwner) {
		this.owner = owner;
		this.listener = listener;
		this.menu = menu;
		this.menuOwner = menuOwner;
	}
	@Override
	public void run() {
		// guess: shown at the owner's top left corner
		menu.show(menuOwner, 0, 0);
		// Completion does not wait for a pick, so code 0 only means the menu was shown.
		listener.onComplete(0);
	}
}
