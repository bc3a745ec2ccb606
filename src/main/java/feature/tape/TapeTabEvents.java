/*
 * Holds a tab's WinTabListeners and sends each fired event to all of them in turn.
 */
package feature.tape;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabListener;

/**
 * The events of a time and sales tab (e.g. TapeTabEvent: columns, time zone, repaint) and the
 * listeners they go to.
 */
public class TapeTabEvents {

	/**
	 * Copy-on-write, so a listener can add or remove listeners while fire is iterating without a
	 * ConcurrentModificationException. Each fire walks the snapshot taken when it started.
	 */
	private final List<WinTabListener> listeners = new CopyOnWriteArrayList<>();

	public void addListener(WinTabListener listener) {
		listeners.add(listener);
	}

	public void removeListener(WinTabListener listener) {
		listeners.remove(listener);
	}

	public void fire(WinTabEvent event) {
		for (WinTabListener l : listeners) {
			// Delivered on the caller's thread, in registration order.
			l.onWinTabEvent(event);
		}
	}
}
