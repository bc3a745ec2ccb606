package jcolumn;

import jtable.basic.IColumn;

/**
 * Column filter that accepts every column passed in.
 */
final class AcceptAllFilter implements ColumnFilter
{
    @Override
    public boolean accept(IColumn c)
    {
        return true;
    }
}
