/*
 * Orders rows by category: cash transfer rows first, then asset transfer rows, then all others;
 * rows in the same category compare equal.
 */
package portfolio;

import java.util.Comparator;

import jclient.RowItem;

import portfolio.model.AssetTransferRow;
import portfolio.model.CashTransferRow;

final class RowTypeComparator implements Comparator<RowItem>
{
    private int computeRowCategoryId(RowItem rItem)
    {
        if(rItem instanceof CashTransferRow)
            return 0;
        return rItem instanceof AssetTransferRow ? 1 : 2;
    }

    @Override
    public int compare(RowItem row1, RowItem row2)
    {
        int v1 = computeRowCategoryId(row1);
        int v2 = computeRowCategoryId(row2);
        // Categories lie in 0 to 2, so this subtraction can't overflow.
        return v1 - v2;
    }

}
