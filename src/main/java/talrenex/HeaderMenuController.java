/*
 * destroy removes the listener from whatever header the table returns at the time of the call; AWT
 * ignores the removal of a listener that is not registered.
 */
package talrenex;

import obtator.trader.common.DialogCallback;

/** Keeps the header's mouse listener on the table header until the table is destroyed. */
class HeaderMenuController implements DialogCallback {
	final ExecTable table;
	final HeaderMouseListener listener;

	HeaderMenuController( ExecTable table, HeaderMouseListener listener) {
		this.table = table;
		this.listener = listener;
	}

	@Override
	public void destroy() {
		table.getTableHeader().removeMouseListener( listener);
	}
}
