/*
 * Draws table header cells as padded plain text that takes the header's colours and font, with a
 * horizontal alignment fixed when the renderer is created.
 */
package feature.calendars.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderCellRenderer extends DefaultTableCellRenderer {
    private final int alignment;
    private static final int HORIZONTAL_PADDING = 3;
    private static final int VERTICAL_PADDING = 1;

    /**
     * Private, so only code inside this class can create instances.
     */
    private HeaderCellRenderer(int alignment) {
        this.alignment = alignment;
        // The padding is 1 pixel top and bottom and 3 pixels left and right.
        setBorder(new EmptyBorder(VERTICAL_PADDING, HORIZONTAL_PADDING, VERTICAL_PADDING, HORIZONTAL_PADDING));
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, Object value, final boolean isSelected,
                                                   final boolean hasFocus, final int row, final int column) {
        if (CalendarItem.flag == 0) {
            final JTableHeader header = table.getTableHeader();
            if (header != null) {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
            setHorizontalAlignment(alignment);
        }
        String header;
        // A null header value shows as empty text rather than the word null.
        if (value == null) {
            header = "";
        } else {
            header = value.toString();
        }
        setText(header);
        return this;
    }
}
