/*
 * A Swing table header whose tooltip is the header value of the column under the mouse, so a name
 * in a narrow column can still be read in full.
 */
package talrenex;

import java.awt.event.MouseEvent;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/** The trade log's header: its tooltip is the column's full name. */
class ExecTableHeader extends JTableHeader {
	private static final long serialVersionUID = 1L;
	final ExecTable table;

	ExecTableHeader( ExecTable table, TableColumnModel model) {
		super( model);
		this.table = table;
	}

	@Override
	public String getToolTipText( MouseEvent e) {
		int column = columnAtPoint( e.getPoint());
		// columnAtPoint gives -1 when the point is off every column, which yields no tooltip;
		// otherwise the header value is turned into a string.
		return column < 0 ? null : String.valueOf( getColumnModel().getColumn( column).getHeaderValue());
	}
}
