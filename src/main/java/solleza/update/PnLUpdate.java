/*
 * Plots a profit-and-loss value as a line series. On each tick it first checks the series summary
 * and skips the update for one summary code. It then resolves the account spec, looks up a
 * calculator by account and the instrument's primary and secondary keys, and computes a value from
 * the market data snapshot. The value is inserted at the tick's start date.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.data.DataNoticeInfo;
import solleza.freechartbridge.ChartSeries;

import jalrotor.def.AccountSpec;

import java.util.Date;

import jclient.ClientApp;
import jclient.Contract2;

import talrenex.calc.CalcMode;

import jutils.ArrayUtils;

public class PnLUpdate extends LineUpdate {

    public PnLUpdate(HmdsChartView chartPanel, Contract2 contract, ChartSeries series) {
        super(chartPanel, contract, series);
    }

    @Override
    protected void onUpdate(GraphUpdate cursor) {
        AccountSpec accountSpec;

        boolean lCarryInverted = UpdateFlags.flag;
        ChartSeries pnlSeries = getChart();
        DataNoticeInfo info = pnlSeries.getSummary();
        if (info != null) {
            // The summary code's ordinal is translated through DataNoticeOrdinalMap; only the
            // mapped value 1 stops the update.
            switch (DataNoticeOrdinalMap.ordinalMap[(info.getCode().ordinal())]) {
            default:
                break;
            case 1:
                return;
            }
        }


        Date startDate = cursor.getStartDate();
        accountSpec = ClientApp.getInstance().getAccountSpec();
        if (!lCarryInverted) {
            // With the flag clear, an account spec with an empty id is replaced by one built from
            // the default account.
            if (ArrayUtils.isEmpty(accountSpec.getAccountId())) {
                accountSpec = new AccountSpec(ClientApp.getInstance().getDefaultAccount());
            }
        }
        double pnl = ClientApp.getInstance().getCalculators()
                .lookup(accountSpec, this.getInstrument().getPrimaryKey(), this.getInstrument().getSecondaryKey())
                .compute(getMarketData().getSnapshot(), false, CalcMode.DEFAULT);
        // A flagged cursor counts as set without calling addItem; otherwise addItem's result
        // decides the flag passed to insertPointSorted.
        boolean pnlSet = cursor.isFlagged();
        if (!lCarryInverted) {
            if (!pnlSet) {
                pnlSet = pnlSeries.addItem(startDate, pnl);
                if (!lCarryInverted) {
                    if (!pnlSet) {
                        pnlSet = false;
                    } else {
                        pnlSet = true;
                    }
                }
            } else {
                pnlSet = true;

            }
        }
        pnlSeries.insertPointSorted(false, startDate, pnl, pnlSet);
    }

    @Override
    public String toString() {
        return "PnLLineUpdate[" + getChart().getSeriesKey() + "]";
    }
}
