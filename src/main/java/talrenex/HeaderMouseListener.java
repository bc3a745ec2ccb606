/*
 * Passes every header mouse release, on any button, to ExecTable.mouseReleased; other mouse events
 * keep MouseAdapter's empty defaults.
 */
package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Mouse of the trade log's header: a release ends a column drag and saves the new order. */
class HeaderMouseListener extends MouseAdapter {
	final ExecTable table;

	HeaderMouseListener( ExecTable table) {
		this.table = table;
	}

	@Override
	public void mouseReleased( MouseEvent e) {
		ExecTable.mouseReleased( table);
	}
}
