/*
 * Maps right arrow, left arrow and ctrl-C on the trade log to ExecTable's expand, parent-select
 * and copy actions for the selected row.
 */
package talrenex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keys of the trade log: right expands the selected row, left goes to its order row, ctrl-C copies. */
class TableKeyHandler extends KeyAdapter {
	final ExecTable table;

	TableKeyHandler( ExecTable table) {
		this.table = table;
	}

	@Override
	public void keyPressed( KeyEvent e) {
		int row = table.getSelectedRow();
		switch ( e.getKeyCode()) {
			case KeyEvent.VK_RIGHT:
				ExecTable.advance( table, row, true);
				// Consuming the event stops the table's own arrow handling from also moving the
				// selection.
				e.consume();
				break;
			case KeyEvent.VK_LEFT:
				ExecTable.selectParent( table, row, true);
				e.consume();
				break;
			case KeyEvent.VK_C:
				// A plain C without ctrl is not consumed, so the table still gets it.
				if ( e.isControlDown()) {
					table.copySelectionToClipboard();
					e.consume();
				}
				break;
			default:
		}
	}
}
