/*
 * A header renderer that first lets DefaultTableCellRenderer set the text. It then replaces the
 * colours, font and border with the header's own. The table header is read on every call, so a
 * later change to the header's look shows at the next paint.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a column header as a centred label in the header's colours and border.
 */
public class HeaderRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public HeaderRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        // Passing false for selected and focused means the header cell never takes selection
        // colours.
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        if (table != null && table.getTableHeader() != null) {
            setBackground(table.getTableHeader().getBackground());
            // Any non-null value, including false, keeps the foreground the superclass call set;
            // HeaderCellRenderer instead requires true.
            if (getClientProperty("noDistinctFg") == null) {
                setForeground(table.getTableHeader().getForeground());
            }
            setFont(table.getTableHeader().getFont());
        }
        // Set on every call, because the superclass call sets its own cell border each time.
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
