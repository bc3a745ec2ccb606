/*
 * Point series that plots the quote's last price at each tick's start date, built for the LAST
 * generic tick.
 */
package solleza.update;

import torlerel.GenericTicks;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;

public class LastTradeUpdate extends PointUpdate {

    public LastTradeUpdate(HmdsChartView chartPanel, Contract2 contract, ChartSeries[] volumeSeries) {
        super(GenericTicks.LAST, chartPanel, contract, volumeSeries);
    }

    @Override
    protected void onUpdate(GraphUpdate tick) {
        Date date = tick.getStartDate();
        addPoint(date, getMarketData().getQuote().getLastPrice());
    }
}
