/*
 * Column filter whose accept always returns true, so no column is ever excluded.
 */
package jcolumn;

final class AcceptAllFilter implements ColumnFilter
{
    @Override
    public boolean accept(Column c)
    {
        return true;
    }
}
