/*
 * Swing cell renderer that paints cells on an opaque white background in the global smaller font,
 * left-aligning column 0 and right-aligning every other column.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import feature.font.FontType;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class AlignedTableCellRenderer extends DefaultTableCellRenderer {
    final TableHost owner;

    AlignedTableCellRenderer( TableHost host ) {
        this.owner = host;
        this.setOpaque( true );
        this.setBackground( Color.white );
        this.setFont( FontType.GLOBAL.smallerFont() );
    }

    /**
     * Alignment is set on every call because one renderer component paints all cells; without the
     * reset a cell would keep the previous cell's alignment.
     */
    public Component getTableCellRendererComponent( JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column ) {
        boolean plain = DebugFlags.DISABLED;
        if( plain || column != 0 ) {
            this.setHorizontalAlignment( SwingConstants.RIGHT );
            return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
        }

        this.setHorizontalAlignment( SwingConstants.LEFT );
        return super.getTableCellRendererComponent( table, value, isSelected, hasFocus, row, column );
    }
}
