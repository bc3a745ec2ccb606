/*
 * Clears the attribution window's state when that window closes.
 */
package rallero;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the attribution window closes: its count is reset, its mouse listeners go and the next
 * pairs open a new window.
 */
final class CloseListener extends WindowAdapter {
	final MarketDataAttributionWindow window;

	CloseListener(MarketDataAttributionWindow window) {
		this.window = window;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		// The count is reset and listeners are detached before the shared instance is cleared,
		// while the window is still reachable.
		MarketDataAttributionWindow.resetCountOf(window);
		MarketDataAttributionWindow.detach(window);
		// The shared instance is cleared only if it is still this window, so a newer window
		// already set is kept.
		if (MarketDataAttributionWindow.getInstance() == window) {
			MarketDataAttributionWindow.setInstance(null);
		}
		// Cleared last, so the next pairs find no visible window and open a new one.
		MarketDataAttributionWindow.setVisibleFlag(false);
	}
}
