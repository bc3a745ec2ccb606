/*
 * Refreshes a single row of a CustomTable. If the row has a non-null contract that wants market
 * data, the task fetches the record with the table's keep-alive preference. It asks the table to
 * process an overline change when that record shows live data, a snapshot or an active
 * subscription, and then applies FeatureFlags.applyOverline. The row is finally passed to
 * FeatureFlags.updateRow unless the handled flag is set.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.CustomTable;
import jclient.OrderDetails;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;

import jtable.basic.TableView;

final class CustomTableRefreshTask
    implements Runnable
{
    final CustomTable table;
    final RowItem row;


    CustomTableRefreshTask(
        final CustomTable table,
        final RowItem row)
    {
        super();
        this.table = table;
        this.row = row;
    }


    @Override
    public void run()
    {
        final TableView model = table.getView();
        Contract c = row.getContract();
        // b starts as "contract is null". When FeatureFlags.disabled is set, this value alone
        // decides whether updateRow runs, so a null contract skips it.
        boolean b = Contract.isNull(c);

        if (!FeatureFlags.disabled)
        {
            if (!b)
            {
                b = row.wantsMarketData();

                if (b)
                {
                    final KeepAlivePreference sr =
                        FeatureFlags.keepAliveFor(table, row);
                    final OrderDetails orderDetails = c.getMarketData().getRecord(sr);

                    // All three branches make the same call and differ only in which evidence
                    // counts. A record with no data, no snapshot and no subscription gets no
                    // overline change.
                    if (!FeatureFlags.isHandled())
                    {
                        if (orderDetails.hasMarketData())
                        {
                            table.processOverlineChange(row);
                        }
                        else if (orderDetails.hasSnapshot())
                        {
                            table.processOverlineChange(row);
                        }
                        else if (c.getMarketData().isSubscribed())
                        {
                            table.processOverlineChange(row);
                        }
                    }
                    FeatureFlags.applyOverline(c, table, table.page());
                }
            }
            // Overwrites the earlier result, so from here only isHandled() decides whether the
            // fallback update runs.
            b = FeatureFlags.isHandled();
        }

        if (!b)
        {
            FeatureFlags.updateRow(row, table, model);
        }
    }
}
