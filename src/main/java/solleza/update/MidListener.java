/*
 * Feeds the bid/ask mid point into a chart. start and stop raise or lower the started flag around
 * subscribing to the contract's market data hub. onEvent averages the two prices of each
 * OrderDetails and passes the result, stamped with its arrival time, to MidUpdate.forwardUpdate.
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

/**
 * Draws the bid/ask mid point into the series of its MidUpdate from the contract's live market data while started:
 * a quote with valid prices and positive sizes on both sides adds a point (MidUpdate.forwardUpdate).
 */
class MidListener extends RecordAdapter implements ChartListener, RecordClient {
    private final MidUpdate owner;
    private final Contract2 contract;
    private final boolean lastTradeManagement;
    /**
     * Volatile, so events delivered on the data thread see start and stop at once.
     */
    private volatile boolean started;

    MidListener(MidUpdate owner, ChartSeries series, Contract2 contract, boolean lastTradeManagement) {
        this.owner = owner;
        this.contract = contract;
        this.lastTradeManagement = lastTradeManagement;
    }

    @Override
    public void start(GapFillManager gapFill) {
        started = true;
        contract.getMarketDataHub().subscribe(this, 6);
    }

    @Override
    public void stop() {
        started = false;
        contract.getMarketDataHub().unsubscribe(this);
    }

    @Override
    public void onEvent(MarketEvent event) {
        if (!started || !(event instanceof OrderDetails)) {
            return;
        }
        OrderDetails details = (OrderDetails) event;
        double bid = details.getBid();
        double ask = details.getAsk();
        // Both sides must pass. A bid of 100.0 and an ask of 100.5 with sizes 2 and 4 give (100.0
        // + 100.5) / 2 = 100.25, while a size of 0 on either side skips the quote.
        if (ArrayUtils.isValid(bid) && ArrayUtils.isValid(ask) && details.getBidSide() > 0 && details.getAskSide() > 0) {
            MidUpdate.forwardUpdate(owner, lastTradeManagement, new Date(), (bid + ask) / 2, false);
        }
    }
}
