/*
 * Refreshes one MarketDataRow of a PortfolioTable. For a row with a non-null contract that wants
 * market data, the task reads the record with the table's keep-alive preference. It asks the table
 * to process an overline change when the record has market data or a snapshot; a subscription
 * alone is not enough. The table is then registered as a listener on the contract, and
 * FeatureFlags.updateRow serves as the fallback when the handled flag is not set.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketDataRow;
import jclient.OrderDetails;
import jclient.record.KeepAlivePreference;

import jtable.basic.TableView;

import trader.rebalance.portfolio.PortfolioTable;

final class PortfolioRefreshTask
    implements Runnable
{
    final PortfolioTable table;
    final MarketDataRow row;


    PortfolioRefreshTask(
        final PortfolioTable table,
        final MarketDataRow row)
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

                    if (!FeatureFlags.isHandled())
                    {
                        // Unlike the custom-table refresh, a record that is only subscribed, with
                        // no data or snapshot, causes no overline change.
                        if (orderDetails.hasMarketData())
                        {
                            table.processOverlineChange(row);
                        }
                        else if (orderDetails.hasSnapshot())
                        {
                            table.processOverlineChange(row);
                        }
                    }

                    // Registration happens for every row that wants market data, whether or not an
                    // overline change was processed above.
                    FeatureFlags.addListener(c, table);
                }
            }
            // Only isHandled() decides whether the fallback update below runs.
            b = FeatureFlags.isHandled();
        }

        if (!b)
        {
            FeatureFlags.updateRow(row, table, model);
        }
    }
}
