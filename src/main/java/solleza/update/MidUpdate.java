/*
 * Draws the mid price, the average of bid and ask, as a single line series. The constructor
 * decides whether last-trade management is on, creates a MidListener and registers it under the
 * series key. start and stop run the superclass first and then the listener. onUpdate skips
 * live-data and outdated ticks, then either adds a mid point through logUpdate or only moves the
 * series start date. forwardUpdate exposes the private logUpdate to the package.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;

import java.util.Date;
import java.util.logging.Level;

import jclient.Contract2;
import jclient.OrderDetails;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

public class MidUpdate extends LineUpdate {

    private final ChartListener listener;

    public MidUpdate(HmdsChartView chartPanel, Contract2 contract, ChartSeries series) {
        super(chartPanel, contract, series);

        // With UpdateFlags.flag clear, management is on only when the graph settings are visible
        // and the contract is both-sided.
        boolean lConfig = UpdateFlags.flag;

        boolean lDisplayedConfig = chartPanel.getOwner().getGraphSettings().isVisible();
        if (!lConfig) {
            if (lDisplayedConfig) {
                lDisplayedConfig = contract.isBothSides();
            } else {
                lDisplayedConfig = false;
            }
        }

        boolean enableLastTradeManagement = lDisplayedConfig;

        listener = new MidListener(this, series, contract, enableLastTradeManagement);
        chartPanel.getOwner().register(series.getSeriesKey(), listener);
    }

    @Override
    public void start() {
        super.start();
        listener.start(getGapFillManager());
    }

    @Override
    public void stop() {
		super.stop();
		listener.stop();
    }

    @Override
    protected void onUpdate(GraphUpdate cursor) {
        boolean lFlag = UpdateFlags.flag;
        // Live data ends the update regardless of the flag.
        if (usesLiveData()) {
            return;
        }
        Date startDate = cursor.getStartDate();
        if (!lFlag) {
            if (isOutdated(startDate.getTime())) {
                return;
            }
        }


        OrderDetails details = this.getMarketData();

        double bid = details.getBid();
        double ask = details.getAsk();

        // The mid point needs a quote with valid prices and positive sizes on both sides
        boolean lHasQuote = details.hasBid();
        // A point needs a bid or an ask present, both prices valid, and both sizes above zero. For
        // example, bid 10 and ask 12 with positive sizes give a point at 11. A bid size of 0 gives
        // no point.
        if (!lFlag) {
            lHasQuote = (lHasQuote || details.hasAsk())
                    && ArrayUtils.isValid(bid)
                    && ArrayUtils.isValid(ask)
                    && details.getBidSide() > 0
                    && details.getAskSide() > 0;
        }

        if (lHasQuote) {
            logUpdate(false, cursor.getStartDate(), (bid + ask) / 2, cursor.isFlagged());
            return;
        }

        // Without a usable quote, only the start date moves. With the flag clear, the method stops
        // here.
        getChart().setStartDate(cursor.getStartDate());
        if (!lFlag) {
            return;
        }
        logUpdate(false, cursor.getStartDate(), (bid + ask) / 2, cursor.isFlagged());
    }

    /**
     * Same hit logic as the bid/ask version: a flagged cursor counts as a hit, otherwise addItem's
     * result is used. The point always goes to getChart(), and the size is logged at FINEST.
     */
    private void logUpdate(boolean isLastChartMirror, Date startDate, double dailyVolume, boolean addOnly) {
        boolean lIsHit;
        int lSeriesSize;

        ChartSeries series;

        boolean lCursorReuse = UpdateFlags.flag;
        series = this.getChart();
        lIsHit = addOnly;
        if (!lCursorReuse) {
            if (!lIsHit) {
                lIsHit = series.addItem(startDate, dailyVolume);
                if (!lCursorReuse) {
                    if (!lIsHit) {
                        lIsHit = false;
                    } else {
                        lIsHit = true;
                    }
                }
            } else {
                lIsHit = true;
            }
        }
        lSeriesSize = series.insertPointSorted(isLastChartMirror, startDate, dailyVolume, lIsHit);
        DataLogger.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, Long.valueOf(startDate.getTime()), Double.valueOf(dailyVolume), Boolean.valueOf(lIsHit), Integer.valueOf(lSeriesSize));
    }

    @Override
    protected String getRecipientName() {
        return "mid," + super.getRecipientName();
    }

    static void forwardUpdate(MidUpdate update, boolean isLastChartMirror, Date startDate, double dailyVolume,
            boolean addOnly) {
        update.logUpdate(isLastChartMirror, startDate, dailyVolume, addOnly);
    }

}
