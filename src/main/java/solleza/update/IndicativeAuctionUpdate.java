/*
 * Plots the indicative auction price from the contract's market data on a single series, one point
 * per update at its start date. The update's flag is passed on to the insert.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.data.MarkerPrice;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

public class IndicativeAuctionUpdate extends TorleRelUpdate {

    public IndicativeAuctionUpdate(HmdsChartView chartView, Contract2 contract, ChartSeries series) {
        super(torlerel.TorleRelTypes.INDICATIVE_AUCTION, chartView, contract, new ChartSeries[]{series});
    }

    @Override
    protected void onUpdate(GraphUpdate update) {
        double price = MarkerPrice.INDICATIVE_AUCTION.getPrice(getSource().getMarketData(), KeepAlivePreference.AS_IS);
        // A price of Double.MAX_VALUE means none is known, so no point is inserted or removed.
        if (price != Double.MAX_VALUE) {
            Date date = update.getStartDate();
            getChart().insertPointSorted(false, date, price, update.isFlagged());
        }
    }

    @Override
    public String toString() {
        return new StringBuilder().append("IndicativeAuction[").append(getChart().getSeriesKey()).append("]").toString();
    }
}
