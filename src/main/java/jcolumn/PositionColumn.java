/*
 * Shows the position held in a row's contract, and reads a position from either a row or a plain
 * number.
 */
package jcolumn;

import jclient.RowItem;

import trader.common.tag.Labels;

/**
 * The position held in a row's contract (a portfolio or ticket row's).
 */
public class PositionColumn extends TickerColumn {

    // guess: no file gives the position column's id
    public static final int ID = 76;

    public PositionColumn() {
        // Title id 0; the header is set directly from the label instead.
        super(ID, 0);
        m_header = Labels.POSITION.getText();
    }

    @Override
    public Object getValue(RowItem row) {
        return row.getPosition();
    }

    /** The position of the row (a RowItem's, or a number itself); 0 when there is none. */
    public static double getPosition(Object row) {
        // A RowItem gives its position, and anything else is taken as it is. A non-number such as
        // null gives 0; an Integer 5 gives 5.0.
        Object position = row instanceof RowItem ? ((RowItem) row).getPosition() : row;
        return position instanceof Number ? ((Number) position).doubleValue() : 0;
    }
}
