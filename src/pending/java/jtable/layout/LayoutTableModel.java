package jtable.layout;

import java.awt.Color;
import java.util.Comparator;

import jclient.PageTableModel;
import jclient.RowItem;

import jcolumn.Layout;
import jcolumn.sort.Sorter;

/**
 * The model of a table whose columns come from a layout.
 */
public class LayoutTableModel extends PageTableModel {
    private static final long serialVersionUID = 1L;

    /** Share of each colour component kept when a background is shaded. */
    private static final float SHADE = 0.94f;

    private Sorter m_sorter;

    public LayoutTableModel(Layout layout, ActiveOrdersMode ordersMode, boolean editable) {
        super(layout, ordersMode, editable);
    }

    public ActiveOrdersMode getActiveOrdersMode() {
        return getOrdersMode();
    }

    /** A slightly darker shade of a background, for alternate or marked rows. */
    public static Color shade(Color color) {
        return new Color(Math.round(color.getRed() * SHADE), Math.round(color.getGreen() * SHADE),
                Math.round(color.getBlue() * SHADE), color.getAlpha());
    }

    /** The background of a row set apart from the others: the shaded background. */
    public static Color adjustBackground(Color color) {
        return shade(color);
    }

    /** The order the rows are sorted in; null when unsorted. */
    public Sorter getSorter() {
        return m_sorter;
    }

    public void setSorter(Sorter sorter) {
        m_sorter = sorter;
    }

    /** Puts the rows in the comparator's order and redraws the table. */
    public void sortBy(Comparator<? super RowItem> order) {
        getRows().sort(order);
        fireTableDataChanged();
    }
}
