/*
 * Routes mouse events from the trade log body to ExecTable. Presses and releases go to popup
 * selection, and single and double clicks go to their handlers.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse of the trade log's body: a popup keeps a multiple selection, a click on a cell acts on its
 * row (drill-down toggles it, the key column selects), a double click expands or collapses.
 */
class TableMouseHandler extends MouseAdapter {
	final ExecTable table;

	TableMouseHandler( ExecTable table) {
		this.table = table;
	}

	@Override
	public void mousePressed( MouseEvent e) {
		// Both press and release are checked because which of them is the popup trigger depends on
		// the platform.
		table.selectRowOnPopup( e);
	}

	@Override
	public void mouseReleased( MouseEvent e) {
		table.selectRowOnPopup( e);
	}

	@Override
	public void mouseClicked( MouseEvent e) {
		// Clicks beyond the second do nothing.
		if ( e.getClickCount() == 2)
			ExecTable.selectRow( table, e);
		else if ( e.getClickCount() == 1)
			ExecTable.headerClick( table, e);
	}
}
