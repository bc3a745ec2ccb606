/*
 * Turns a double click on a leg table's row into a call to the row editor, passing along the
 * exchange the handler was built with. The constructor registers the handler on the table itself,
 * so creating it is enough to wire it up.
 */
package jalrorio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Opens the row editor on a double click of a leg table's row while the handler is active. */
class BaseRowHandler extends MouseAdapter {
	private final LegTable m_table;
	private final ExchangeEntry m_exchange;
	private final RowEditor m_editor;

	BaseRowHandler(LegTable table, ExchangeEntry exchange, RowEditor editor) {
		m_table = table;
		m_exchange = exchange;
		m_editor = editor;
		table.addMouseListener(this);
	}

	public boolean isActive() {
		return true;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		int row = m_table.rowAtPoint(e.getPoint());
		// A negative row (a click that hits no row) and any click count other than two are
		// ignored; isActive returns true here, so only those two tests decide.
		if (e.getClickCount() == 2 && row >= 0 && isActive()) {
			m_editor.editRow(row, m_exchange);
		}
	}
}
