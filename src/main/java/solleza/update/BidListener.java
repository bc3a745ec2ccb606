/*
 * Feeds one quote side into a chart series. start raises the started flag and subscribes this
 * listener to the contract's market data hub, and stop lowers it and unsubscribes. onEvent turns
 * each OrderDetails into a point through BidAskUpdate.forwardUpdate, stamped with the wall-clock
 * time it arrived. Events of other types, and any that arrive while not started, are dropped.
 */
package solleza.update;

import java.util.Date;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.RecordAdapter;
import jclient.record.RecordClient;

import jutils.ArrayUtils;

import solleza.freechartbridge.ChartSeries;
import solleza.settings.ChartSettings;

/**
 * Draws one side of the quote (ChartSettings.BID or ASK) into its series from the contract's live
 * market data while started: a quote with a valid price and a positive size on that side adds a
 * point (BidAskUpdate.forwardUpdate). With last trade management the point is drawn as the mirror
 * of the last trade's chart.
 */
class BidListener extends RecordAdapter implements ChartListener, RecordClient {
    private final BidAskUpdate owner;
    private final ChartSeries series;
    private final Contract2 contract;
    private final boolean lastTradeManagement;
    private final ChartSettings side;
    /**
     * Volatile because start and stop may run on a different thread from the one delivering
     * events, and onEvent must see the latest value.
     */
    private volatile boolean started;

    BidListener(BidAskUpdate owner, ChartSeries series, Contract2 contract, boolean lastTradeManagement,
            ChartSettings side) {
        this.owner = owner;
        this.series = series;
        this.contract = contract;
        this.lastTradeManagement = lastTradeManagement;
        this.side = side;
    }

    @Override
    public void start(GapFillManager gapFill) {
        // The flag goes up before subscribing, so events delivered right after subscribe are not
        // dropped.
        started = true;
        contract.getMarketDataHub().subscribe(this, 6);
    }

    @Override
    public void stop() {
        // The flag drops before unsubscribing, so events still in flight during unsubscribe are
        // ignored.
        started = false;
        contract.getMarketDataHub().unsubscribe(this);
    }

    @Override
    public void onEvent(MarketEvent event) {
        if (!started || !(event instanceof OrderDetails)) {
            return;
        }
        OrderDetails details = (OrderDetails) event;
        // Any side other than BID reads the ask price and ask size.
        boolean bid = side == ChartSettings.BID;
        double price = bid ? details.getBid() : details.getAsk();
        int size = bid ? details.getBidSide() : details.getAskSide();
        // A bid of 101.5 with size 0 adds nothing, while the same bid with size 3 adds a point at
        // 101.5.
        if (ArrayUtils.isValid(price) && size > 0) {
            BidAskUpdate.forwardUpdate(owner, lastTradeManagement, series, new Date(), price, false);
        }
    }
}
