/*
 * Point series that plots the market data's mid price at each tick's start date, built for the MID
 * generic tick.
 */
package solleza.update;

import torlerel.GenericTicks;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;

import jclient.Contract2;

public class MidPriceUpdate extends PointUpdate {

    public MidPriceUpdate(HmdsChartView chartPanel, Contract2 contract, ChartSeries[] volumeSeries) {
        super(GenericTicks.MID, chartPanel, contract, volumeSeries);
    }

    @Override
    protected void onUpdate(GraphUpdate tick) {
        Date date = tick.getStartDate();
        addPoint(date, getMarketData().getMidPrice());

    }

}
