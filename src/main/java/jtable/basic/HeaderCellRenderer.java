/*
 * A header renderer that centres the text and sets its border once, then takes background, font
 * and foreground from the table's header on every call. It does not call the superclass's cell
 * method, so the table's selection and focus have no effect. The same instance is returned for
 * every header cell, so whatever a call sets carries over until the next call sets it again.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renders a table's header cells, centred, with the header's background and font, and its
 * foreground, unless the client property "noDistinctFg" is true: then the header text takes the
 * table's own foreground.
 */
public class HeaderCellRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    public HeaderCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        // Set once here; nothing in the cell method replaces it.
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // A null value shows as empty text.
        setText(value == null ? "" : value.toString());
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            // Only Boolean.TRUE switches to the table's foreground, and the property is read from
            // this renderer, not from the table.
            boolean sameForeground = Boolean.TRUE.equals(getClientProperty("noDistinctFg"));
            if (header != null) {
                setBackground(header.getBackground());
                setFont(header.getFont());
                setForeground(sameForeground ? table.getForeground() : header.getForeground());
            } else {
                // Without a header, only the foreground changes; background and font keep whatever
                // they last were.
                setForeground(table.getForeground());
            }
        }
        // Returns this single instance for every header cell.
        return this;
    }
}
