/*
 * Sorts ticker rows by values taken from the TickerColumn under the current SortMode, which
 * defaults to DEFAULT, with a descending flag fixed at construction.
 */
package jcolumn;

import jclient.Contract2;
import jclient.RowItem;
import jclient.record.SortMode;

import jcolumn.sort.AbstractSorter;
import jcolumn.sort.SortModeAware;
import jcolumn.sort.SortValueProvider;

/**
 *
 * The sorter for Ticker column
 *
 */
class TickerSorter extends AbstractSorter
    implements SortModeAware
{
    private SortMode sortMode = SortMode.DEFAULT;
    private boolean descending;
    final TickerColumn column;

    @Override
    public void setSortMode( SortMode sortMode )
    {
        this.sortMode = sortMode;
    }

    public TickerSorter( TickerColumn c, boolean descending )
    {
        this.column = c;
        this.descending = descending;
    }

    @Override
    protected boolean isDescending()
    {
        return descending;
    }

    @Override
    public double getSortValue( RowItem row )
    {
        // Non-ticker rows and rows with unknown contracts get Double.MAX_VALUE, the largest
        // possible value.
        if( ! TickerColumn.isTickerRow(row) )
            return Double.MAX_VALUE;

        if ( Contract2.isUnknown( row. getContract()) )
            return Double.MAX_VALUE;

        // The column must implement SortValueProvider, or this cast throws ClassCastException.
        return ((SortValueProvider)column).getValue(row, sortMode);
    }
}
