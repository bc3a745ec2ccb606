/*
 * Holds one shared renderer that draws trade log header cells as centred labels, with the
 * look-and-feel's header border and the table header's background and font. The class serves only
 * to hold that renderer.
 */
package talrenex;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/** Header drawing of the trade log: centred column names on the table header's colours. */
final class RowBuilder {
	static final TableCellRenderer HEADER_RENDERER = new DefaultTableCellRenderer() {
		private static final long serialVersionUID = 1L;

		@Override
		public Component getTableCellRendererComponent( JTable table, Object value, boolean selected, boolean focused, int row, int column) {
			// Selection and focus are always passed as false, so header cells never look selected
			// or focused.
			JLabel l = (JLabel) super.getTableCellRendererComponent( table, value, false, false, row, column);
			l.setHorizontalAlignment( SwingConstants.CENTER);
			l.setBorder( UIManager.getBorder( "TableHeader.cellBorder"));
			// A renderer can be called with no table, so the header colours and font are applied
			// only when there is one.
			if ( table != null) {
				l.setBackground( table.getTableHeader().getBackground());
				l.setFont( table.getTableHeader().getFont());
			}
			return l;
		}
	};

	private RowBuilder() {
	}
}
