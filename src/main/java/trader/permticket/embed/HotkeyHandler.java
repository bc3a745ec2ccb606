/*
 * Adapts sparse-table hotkeys to the embed panel by passing each event to
 * PermTicketEmbedPanel.dispatchHotkey. The row item is not used.
 */
package trader.permticket.embed;

import jclient.RowItem;

import pelbetec.HotkeyEvent;

import veldaren.table.sparse.SparseHotkeyListener;

class HotkeyHandler implements SparseHotkeyListener {

	final PermTicketEmbedPanel owner;

	HotkeyHandler(final PermTicketEmbedPanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void onHotkey(final RowItem anItem, final HotkeyEvent anEvent) {
		PermTicketEmbedPanel.dispatchHotkey(owner, anEvent);
	}
}
