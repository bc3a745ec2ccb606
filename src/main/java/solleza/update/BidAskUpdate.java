/*
 * Draws bid and ask prices as two line series on one chart, fed from the contract's market data on
 * each GraphUpdate. The constructor builds one listener per series, each with its own
 * ChartSettings, and registers both with the chart owner under their series keys. start and stop
 * run the superclass first and then pass the call to both listeners; start also hands each
 * listener the gap-fill manager. onUpdate screens out unusable ticks, then for each side either
 * adds a point through logUpdate or only moves that series' start date. forwardUpdate lets other
 * classes in the package reach the private logUpdate.
 */
package solleza.update;

import solleza.HmdsChartView;
import solleza.freechartbridge.ChartSeries;
import solleza.settings.ChartSettings;

import java.util.Date;
import java.util.logging.Level;

import jclient.Contract2;
import jclient.OrderDetails;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;

public class BidAskUpdate extends LineUpdate {

    /**
     * Taken from contract.isAuto(); when true, a side whose price is valid but not above zero can
     * still be drawn.
     */
    private final boolean mirrorEnabled;
    private final ChartSeries askChart;
    private final ChartListener bidListener;
    private final ChartListener askListener;

    public BidAskUpdate(HmdsChartView chartPanel, Contract2 contract, ChartSeries bidSeries, ChartSeries askSeries) {
        super(chartPanel, contract, bidSeries);

        this.askChart = askSeries;
        mirrorEnabled = contract.isAuto();

        ChartSettings settings;

        // With UpdateFlags.flag clear, last-trade management is on only when the owner's graph
        // settings are visible and the contract is both-sided. With the flag set, visibility alone
        // decides.
        boolean lCarry = UpdateFlags.flag;

        boolean lDisplayedConfig = chartPanel.getOwner().getGraphSettings().isVisible();
        if (!lCarry) {
            if (lDisplayedConfig) {
                lDisplayedConfig = contract.isBothSides();
            } else {
                lDisplayedConfig = false;
            }
        }

        boolean enableLastTradeManagement = lDisplayedConfig;

        settings = ChartSettings.BID;

        bidListener = new BidListener(this, bidSeries, contract, enableLastTradeManagement, settings);


        settings = ChartSettings.ASK;

        askListener = new BidListener(this, askChart, contract, enableLastTradeManagement, settings);


        // The owner routes data to each listener by its series key, so both keys must already
        // exist on the series when this runs.
        chartPanel.getOwner().register(bidSeries.getSeriesKey(), bidListener);
        chartPanel.getOwner().register(askChart.getSeriesKey(), askListener);
    }

    @Override
    public void start() {
        super.start();
        // The superclass is started before the listeners so that getGapFillManager has a manager
        // to return.
        bidListener.start(getGapFillManager());
        askListener.start(getGapFillManager());
    }

    @Override
    public void stop() {
		super.stop();
		bidListener.stop();
        askListener.stop();
    }

    @Override
    protected void onUpdate(GraphUpdate cursor) {
        boolean lFlag = UpdateFlags.flag;
        BidAskUpdate bidAskUpdate = this;
        // With UpdateFlags.flag clear, the tick is dropped in three cases: live data is in use,
        // there is no ask series, or the tick's start time is outdated.
        if (!lFlag) {
			if (bidAskUpdate.usesLiveData()) {
				return;
			}

            bidAskUpdate = this;
        }

        ChartSeries askSeries = bidAskUpdate.askChart;
        if (!lFlag) {
			if (askSeries == null) {
				return;
			}

            // From here on, the bid side uses getChart(), which is the series passed to the
            // superclass constructor.
            askSeries = getChart();
        }

        ChartSeries bidSeries = askSeries;
        Date startDate = cursor.getStartDate();

        bidAskUpdate = this;
        if (!lFlag) {
			if (bidAskUpdate.isOutdated(startDate.getTime())) {
				return;
			}

            bidAskUpdate = this;
        }

        OrderDetails details = bidAskUpdate.getMarketData();

        if (!lFlag) {
            // If neither side is quoted, no point is added, but both series still have their start
            // dates moved to the tick.
            if (!details.hasBid() && !details.hasAsk()) {
                bidSeries.setStartDate(cursor.getStartDate());
                askChart.setStartDate(cursor.getStartDate());
                return;
            }
        }

        double bid = details.getBid();
        double ask = details.getAsk();

        // A side is drawn when its price is valid, positive or mirrored, and its size is positive
        boolean lHasBid = ArrayUtils.isValid(bid);
        if (!lFlag) {
            // For example, a valid bid of 0.0 is kept only when mirrorEnabled is true, and even
            // then only if the bid size is above zero.
            if (lHasBid && !(bid > 0.)) {
                lHasBid = mirrorEnabled;
            }
            if (lHasBid) {
                lHasBid = (details.getBidSide() > 0);
            }
        }
        if (lHasBid) {
            logUpdate(false, bidSeries, startDate, bid, cursor.isFlagged());
            if (lFlag) {
                bidSeries.setStartDate(startDate);
            }
        } else {
            // A side that is not drawn still has its start date moved to the tick time.
            bidSeries.setStartDate(startDate);
        }

        boolean lHasAsk = ArrayUtils.isValid(ask);
        if (!lFlag) {
            if (lHasAsk && !(ask > 0.)) {
                lHasAsk = mirrorEnabled;
            }
            if (lHasAsk) {
                lHasAsk = (details.getAskSide() > 0);
            }
        }
        if (lHasAsk) {
            logUpdate(false, askChart, startDate, ask, cursor.isFlagged());
            // Once the ask has been drawn, the method returns so that the ask start date is not
            // also reset below.
            if (!lFlag) {
                return;
            }
        }

        askChart.setStartDate(startDate);
    }

    /**
     * When addOnly (the cursor's flag) is false, addItem is tried first and its result becomes the
     * hit flag. A flagged cursor counts as a hit without calling addItem. insertPointSorted then
     * runs with that flag, and its returned size is logged at FINEST together with the time and
     * value. The dailyVolume parameter carries the price here.
     */
    private void logUpdate(boolean isLastChartMirror, ChartSeries series, Date startDate, double dailyVolume, boolean addOnly) {
        boolean lIsHit;
        int lSeriesSize;

        boolean lCursorReuse = UpdateFlags.flag;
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
        DataLogger.log(ChartLogWriter.DebugArea.UPDATE, Level.FINEST, this, Long.valueOf(startDate.getTime()),
                Double.valueOf(dailyVolume), Boolean.valueOf(lIsHit), Integer.valueOf(lSeriesSize));
    }

    @Override
    protected String getRecipientName() {
        // Prefixes the inherited recipient name with the bid/ask tag.
        return "bid/ask," + super.getRecipientName();
    }

    /**
     * Package-level entry point that lets listeners add points through the private logUpdate.
     */
    static void forwardUpdate(BidAskUpdate update, boolean isLastChartMirror, ChartSeries series, Date startDate,
            double dailyVolume, boolean addOnly) {
        update.logUpdate(isLastChartMirror, series, startDate, dailyVolume, addOnly);
    }

}
