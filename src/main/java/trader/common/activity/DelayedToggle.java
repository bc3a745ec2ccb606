/*
 * A Runnable queued by ActivityToggle.requestToggle that later applies the stored toggle request.
 */
package trader.common.activity;

import feature.messages.MessageSettings;
import feature.selector.menu.MenuActionListener;

class DelayedToggle implements Runnable {
	final int newPos;
	final boolean mustDeactivate;
	final MenuActionListener ml;
	final ActivityToggle owner;
	
	DelayedToggle( ActivityToggle owner, int newPos, boolean mustDeactivate, MenuActionListener ml) {
		this.owner = owner;
		this.newPos = newPos;
		this.mustDeactivate = mustDeactivate;
		this.ml = ml;
	}
	
	@Override
	public void run() {
		try {
			// The TOGGLE_LOCK setting becomes busy, which stops applyToggle from moving the
			// divider. The finally block clears toggling even if this check throws, so later
			// requests are not cancelled forever.
			owner.busy = MessageSettings.TOGGLE_LOCK.isSet();
		} finally {
			owner.toggling = false;
		}
		owner.applyToggle(newPos, mustDeactivate, ml);
	}
}
