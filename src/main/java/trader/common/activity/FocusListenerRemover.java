/*
 * Returned by ActivityManager.attachFocus; its destroy removes the same focus listener from the
 * order table, undoing that add.
 */
package trader.common.activity;

import java.awt.event.FocusListener;

import obtator.trader.common.DialogCallback;

class FocusListenerRemover implements DialogCallback {
	final FocusListener listener;
	final ActivityManager owner;
	
	FocusListenerRemover( ActivityManager owner, FocusListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public void destroy() {
		owner.getOrderController().getTable().removeFocusListener( listener);
	}
}
