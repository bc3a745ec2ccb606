/*
 * Draws table cells as text through Swing's default cell renderer, using shared instances that
 * columns restyle for each cell. Each render first clears the icon and colours left by the
 * previous cell, then lets the superclass fill in the value and the table's colours. A separate
 * see-through flag can turn background painting off without changing the superclass's own opacity.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Plain text cell renderer; columns set its text, colours, alignment and icon for each cell.
 */
public class TextRenderer extends DefaultTableCellRenderer {
    private static final long serialVersionUID = 1L;

    /** Shared renderer for text cells. */
    public static final TextRenderer DEFAULT = new TextRenderer();

    /** Shared renderer for text cells, for columns that style it themselves. */
    public static final TextRenderer INSTANCE = new TextRenderer();

    /** Shared renderer for cells that show a centred icon. */
    public static final TextRenderer ICON = new TextRenderer(SwingConstants.CENTER);

    /** True when a caller has made this renderer see-through, whatever its colours. */
    private boolean m_transparent;

    public TextRenderer() {
    }

    public TextRenderer(int alignment) {
        setHorizontalAlignment(alignment);
    }

    /**
     * Starts each cell plain: no icon and the table's colours, as the columns of an earlier cell
     * may have set them on this shared renderer.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
            int row, int column) {
        // Null foreground and background make the superclass use the table's colours, or its
        // selection colours, for this cell instead of a colour an earlier column set.
        setIcon(null);
        setForeground(null);
        setBackground(null);
        return super.getTableCellRendererComponent(table, value, selected, focused, row, column);
    }

    /** Turns this renderer's own background painting on or off. */
    public void setOpaqueLocal(boolean opaque) {
        m_transparent = !opaque;
    }

    @Override
    public boolean isOpaque() {
        // A see-through renderer reports not opaque whatever the superclass says.
        return !m_transparent && super.isOpaque();
    }
}
