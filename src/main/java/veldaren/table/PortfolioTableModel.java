/*
 * Table UI that, when striped, lays a translucent dark band over every odd view row (the second,
 * fourth and so on) after the normal painting, skipping selected rows. Only the rows inside the
 * clip are visited, so a partial repaint shades only what it redraws.
 */
package veldaren.table;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table look that can shade every other row. The shade is laid over the painted cells, so it shows
 * whatever the cell renderers paint; selected rows keep their selection colour.
 */
public class PortfolioTableModel extends BasicTableUI {

    /** Darkens an odd row by about as much as UiTheme's alternate row colour differs from a plain one. */
    private static final Color STRIPE = new Color(0, 0, 0, 12);

    private boolean striped;

    public boolean isStriped() {
        return striped;
    }

    public void setStriped(boolean striped) {
        this.striped = striped;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        if (!striped) {
            return;
        }
        JTable t = (JTable) c;
        Rectangle clip = g.getClipBounds();
        // With no clip or no rows there is nothing to shade.
        if (clip == null || t.getRowCount() == 0) {
            return;
        }
        int first = t.rowAtPoint(clip.getLocation());
        int last = t.rowAtPoint(new java.awt.Point(clip.x, clip.y + clip.height - 1));
        // rowAtPoint gives -1 outside the rows; e.g. a clip reaching below the last row sets last
        // to the final row.
        if (first < 0) {
            first = 0;
        }
        if (last < 0) {
            last = t.getRowCount() - 1;
        }
        g.setColor(STRIPE);
        for (int row = first; row <= last; row++) {
            if (row % 2 == 1 && !t.isRowSelected(row)) {
                Rectangle r = t.getCellRect(row, 0, true);
                // Fills only the clip's width, over the row's full height including the spacing.
                g.fillRect(clip.x, r.y, clip.width, r.height);
            }
        }
    }
}
