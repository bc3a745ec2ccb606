/*
 * Paints a table header column by column through its own renderer pane, taking the font and
 * separator colour from client properties and the background fill from a hook. installUI swaps the
 * renderer pane that BasicTableHeaderUI added for the one createRendererPane returns. For each
 * column the clip touches, paint sets the header font on the renderer component and fills its
 * background when paintsBackground says so. It then paints the component through that pane and
 * finishes the cell through TableHeaderRendererPane's frame or through paintCell. Subclasses
 * change the result by overriding createRendererPane and paintsBackground.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Swing's basic table header with the program's additions, set through client properties of the
 * header: a header font (FONT_KEY), a colour for the lines between cells (SEPARATOR_COLOR) and a
 * style (STYLE_KEY).
 */
public class JtsLFTableHeaderUI extends BasicTableHeaderUI {
    public static final String FONT_KEY = "JtsLFTableHeaderUI.font";
    /** Same key as FONT_KEY. */
    public static final String HEADER_FONT = FONT_KEY;
    public static final String SEPARATOR_COLOR = "JtsLFTableHeaderUI.separatorColor";
    /** Same key as SEPARATOR_COLOR. */
    public static final String SEPARATOR_COLOR_KEY = SEPARATOR_COLOR;
    public static final String STYLE_KEY = "JtsLFTableHeaderUI.style";

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The superclass's pane is taken off the header first, so only the new pane is its child
        // and paint always goes through the current field.
        header.remove(rendererPane);
        rendererPane = createRendererPane();
        header.add(rendererPane);
    }

    /**
     * The pane the header cells are painted through.
     */
    protected CellRendererPane createRendererPane() {
        // paint checks for this type: with it each cell's frame is left to the pane, and with any
        // other pane paintCell draws the separator.
        return new TableHeaderRendererPane(this);
    }

    public JTableHeader getTableHeader() {
        return header;
    }

    /**
     * The font set with FONT_KEY, otherwise the header's own font, otherwise the look's.
     */
    protected Font getHeaderFont() {
        // Falls through to the look's font when there is no header, the property is not a Font, or
        // the header has no font of its own.
        if (header != null) {
            Object font = header.getClientProperty(FONT_KEY);
            if (font instanceof Font) {
                return (Font) font;
            }
            if (header.getFont() != null) {
                return header.getFont();
            }
        }
        return UIManager.getFont("TableHeader.font");
    }

    /** Index of the column being dragged, or -1. */
    protected int getPinnedColumnIndex() {
        TableColumn dragged = header.getDraggedColumn();
        if (dragged == null) {
            return -1;
        }
        TableColumnModel model = header.getColumnModel();
        // Matched by identity against the model's columns; -1 when the dragged column is not in
        // the model.
        for (int i = 0; i < model.getColumnCount(); i++) {
            if (model.getColumn(i) == dragged) {
                return i;
            }
        }
        return -1;
    }

    /** True while a column is being dragged. */
    protected boolean isPinned() {
        return header.getDraggedColumn() != null;
    }

    /**
     * Whether the header fills a cell's background before its renderer paints; false leaves the
     * background to the renderer.
     */
    protected boolean paintsBackground(Component component) {
        return false;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        TableColumnModel model = header.getColumnModel();
        int count = model.getColumnCount();
        if (count <= 0) {
            return;
        }
        // Only columns under the clip are painted; in right-to-left order the clip's right end
        // holds the first column, so the two points are swapped.
        Rectangle clip = g.getClipBounds();
        boolean ltr = header.getComponentOrientation().isLeftToRight();
        Point left = new Point(clip.x, clip.y);
        Point right = new Point(clip.x + clip.width - 1, clip.y);
        int first = header.columnAtPoint(ltr ? left : right);
        int last = header.columnAtPoint(ltr ? right : left);
        // columnAtPoint gives -1 past either end, so an unresolved start falls back to column 0
        // and an unresolved end to the last column. Example: with 3 columns and a clip reaching
        // past the last, first may be 1 and last becomes 2.
        if (first < 0) {
            first = 0;
        }
        if (last < 0) {
            last = count - 1;
        }
        // Read once for all cells; a null font leaves each renderer's own font in place.
        Font font = getHeaderFont();
        for (int column = first; column <= last; column++) {
            Rectangle cell = header.getHeaderRect(column);
            Component component = getRendererComponent(column);
            if (font != null) {
                component.setFont(font);
            }
            if (paintsBackground(component)) {
                g.setColor(header.getBackground());
                g.fillRect(cell.x, cell.y, cell.width, cell.height);
            }
            // The final true makes the pane validate the component before painting it.
            rendererPane.paintComponent(g, component, header, cell.x, cell.y, cell.width, cell.height, true);
            if (rendererPane instanceof TableHeaderRendererPane) {
                ((TableHeaderRendererPane) rendererPane).paintCellFrame(component, g, cell.x, cell.y, cell.width, cell.height);
            } else {
                // count - 1 is the index of the last column, whose right edge gets no separator.
                paintCell(component, g, cell.x, cell.x + cell.width, cell.y, count - 1);
            }
        }
        // Renderer components added to the pane while painting are taken off again once every cell
        // is done.
        rendererPane.removeAll();
    }

    /**
     * Called after a cell is painted: draws the separator colour, when set, on the cell's right
     * edge, except after the last column.
     */
    public void paintCell(Component component, Graphics g, int startX, int endX, int y, int lastColumn) {
        Object separator = header.getClientProperty(SEPARATOR_COLOR);
        if (!(separator instanceof Color)) {
            return;
        }
        // The column is found again from the cell's left x and top y; the last column gets no
        // line.
        if (header.columnAtPoint(new Point(startX, y)) == lastColumn) {
            return;
        }
        g.setColor((Color) separator);
        // The line sits on the cell's last pixel column and spans the header's full height.
        // Example: a cell from x 0 with width 80 gets its line at x 79.
        g.drawLine(endX - 1, y, endX - 1, y + header.getHeight() - 1);
    }

    private Component getRendererComponent(int column) {
        TableColumn tableColumn = header.getColumnModel().getColumn(column);
        TableCellRenderer renderer = tableColumn.getHeaderRenderer();
        if (renderer == null) {
            renderer = header.getDefaultRenderer();
        }
        // Header cells are always rendered unselected, without focus, and with row -1.
        return renderer.getTableCellRendererComponent(header.getTable(), tableColumn.getHeaderValue(), false, false, -1, column);
    }
}
