/*
 * newInstance returns this subclass, so any Columns code that makes a new instance through it gets
 * a ChartTraderColumns.
 */
package cybezo.settings;

import jcolumn.Columns;

/** The columns of a chart trader's order panel; they start empty and come from its layout. */
public class ChartTraderColumns extends Columns {
    private static final long serialVersionUID = 1L;

    @Override
    protected Columns newInstance() {
        return new ChartTraderColumns();
    }
}
