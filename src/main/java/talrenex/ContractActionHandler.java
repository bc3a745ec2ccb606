/*
 * Builds a one-item popup for a trade action when it is constructed and shows it just below the
 * table's selected row.
 */
package talrenex;

import java.awt.Rectangle;

import javax.swing.JMenuItem;

import jclient.popup.WindowPopupMenu;

import trader.action.TradeAction;

/** The popup of a trade action over the trade log's selected row, shown at that row. */
class ContractActionHandler extends WindowPopupMenu {
	final ExecTable table;

	ContractActionHandler( ExecTable table, TradeAction action) {
		this.table = table;
		addItem( new JMenuItem( action));
		// With no selection, getSelectedRow gives -1, so the popup is placed at the first row.
		int row = Math.max( 0, table.getSelectedRow());
		Rectangle r = table.getCellRect( row, 0, true);
		getMenu().pack();
		// Placing the menu needs the table on screen; when the table is hidden, the popup is built
		// but not shown.
		if ( table.isShowing())
			getMenu().show( table, r.x, r.y + r.height);
	}
}
