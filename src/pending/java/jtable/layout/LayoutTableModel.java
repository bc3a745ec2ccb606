package jtable.layout;

import java.awt.Color;

import jclient.PageTableModel;

import jcolumn.Layout;

/**
 * The model of a table whose columns come from a layout.
 */
public class LayoutTableModel extends PageTableModel {
    private static final long serialVersionUID = 1L;

    /** Share of each colour component kept when a background is shaded. */
    private static final float SHADE = 0.94f;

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
}
