/*
 * Base class for the analyst rating columns: each one is registered under
 * ColumnIds.ANALYST_RATINGS and asks for the analyst rating generic tick. findRatingData is the
 * shared lookup behind the subclasses' value, sort, render and tooltip methods. It rejects rows
 * whose ticker contract is empty or not permitted, then reads rating data from the snapshot
 * details, falling back to the contract's AS_IS details.
 */
package jcolumn.analyst;

import torlerel.Account;
import torlerel.ScannerTabPanel;

import jclient.AnalystRatingData;
import jclient.ClientApp;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;
import jclient.Contract2;
import jclient.OrderDetails;

import jcolumn.Layout;
import jcolumn.DividendSource;
import jcolumn.ColumnIds;
import jcolumn.sort.SnapshotSortableTickerColumn;
import jcolumn.TorleRelColumn;

@SuppressWarnings("serial")
public abstract class BaseAnalystRatingColumn extends SnapshotSortableTickerColumn implements TorleRelColumn, DividendSource {
    /**
     * A static flag read by every column in this package, so it applies to all instances at once.
     * When it is true, findRatingData and the subclass methods take other branches.
     */
    public static boolean reverseLogic;

    public BaseAnalystRatingColumn(int name, int namEx) {
        super(name, namEx, ColumnIds.ANALYST_RATINGS);
    }

    @Override
    public void init(ClientApp clientApp, Layout layout, int i) {
        // The index argument i is not forwarded; super.init receives getColumnIndex() instead.
        super.init(clientApp, layout, getColumnIndex());
        // Set after super.init, so this alignment replaces whatever the base class set.
        m_alignment = 4;
    }

    protected AnalystRatingData findRatingData(RowItem rowItem) {
        final boolean reverseLogic1 = reverseLogic;

        Contract2 c = rowItem.getTickerContract();
        if (reverseLogic1) {
            if (!Contract2.isEmpty(c))
                return null;
        } else if (Contract2.isEmpty(c) || !isPermitted(rowItem, rowItem.getPermissions())) {
            return null;
        }

        OrderDetails orderDtl = getSnapshotDetails(rowItem);
        if (reverseLogic1)
            return orderDtl.getAnalystRatingData();
        // Snapshot details are tried first; empty details count the same as missing rating data.
        AnalystRatingData rData = OrderDetails.isEmpty(orderDtl) ? null : orderDtl.getAnalystRatingData();

        // fall back to the contract's details kept as is
        if (rData == null) {
            // Fallback: if the snapshot has no rating data, the contract's cached AS_IS details
            // are tried next.
            OrderDetails asIsDtl = c.getDetailsCache().forPreference(KeepAlivePreference.AS_IS);
            rData = OrderDetails.isEmpty(asIsDtl) ? null : asIsDtl.getAnalystRatingData();
        }
        return rData;
    }

    @Override
    public Account[] getGenericTicks() {
        // The same single generic tick is requested by every subclass.
        return new Account[] {ScannerTabPanel.ANALYST_RATING_TICK};
    }
}
