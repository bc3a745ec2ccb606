/*
 * Each constant builds a fresh Layout named after itself on every call of get, and createLayout
 * makes that same call. The layout is filled with the ticker columns its window starts from.
 * Nothing is shared between calls, so a caller may change the layout it gets without affecting the
 * next one.
 */
package jcolumn;

import jcolumn.attached.AttachedOrderSideColumn;
import jcolumn.portfolio.PositionValueColumn;

/**
 * The column sets of the windows that lay out a fixed kind of table (orders, positions, the option
 * hedger's option selection): each makes the layout its table starts from.
 */
public enum ColumnSets {
    ORDERS,
    POSITIONS,
    OPTION_SELECT;

    /** guess: no file gives the id of the orders' side column */
    public static final int ORDER_SIDE_ID = 3071;

    /**
     * A new layout of this set, named after it: an order's contract and side for the orders, a
     * position's contract, size and value for the positions; the option selection starts empty.
     */
    public Layout get() {
        // name() gives the constant's own name, so ORDERS yields a layout named "ORDERS".
        Layout layout = new Layout(name());
        if (this == ORDERS) {
            layout.getTickerColumns().add(new DescriptionColumn());
            // The side column is made with ORDER_SIDE_ID and 0, and its header is looked up
            // through the language table for "Side".
            AttachedOrderSideColumn side = new AttachedOrderSideColumn(ORDER_SIDE_ID, 0);
            side.setHeader(ji18n.Language.get("Side"));
            layout.getTickerColumns().add(side);
        } else if (this == POSITIONS) {
            layout.getTickerColumns().add(new DescriptionColumn());
            layout.getTickerColumns().add(new PositionColumn());
            layout.getTickerColumns().add(new PositionValueColumn());
        }
        return layout;
    }

    public Layout createLayout() {
        return get();
    }
}
