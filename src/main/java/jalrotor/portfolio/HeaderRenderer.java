/*
 * Wraps the header's own renderer. The delegate builds the cell component, and only JLabel
 * components are then centred; any other component is returned as the delegate made it.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/** Draws the portfolio table's header cells with the header's own renderer, centred. */
class HeaderRenderer implements TableCellRenderer {
    final PortfolioTable table;
    final TableCellRenderer delegate;

    HeaderRenderer(PortfolioTable table, TableCellRenderer delegate) {
        this.table = table;
        this.delegate = delegate;
    }

    @Override
    public Component getTableCellRendererComponent(JTable t, Object value, boolean selected, boolean focused, int row, int column) {
        // All arguments go to the delegate unchanged, so its look is kept and only the alignment
        // differs.
        Component c = delegate.getTableCellRendererComponent(t, value, selected, focused, row, column);
        if (c instanceof JLabel)
            ((JLabel) c).setHorizontalAlignment(SwingConstants.CENTER);
        return c;
    }
}
