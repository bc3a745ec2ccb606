/*
 * Relays a last-trade tick from tradeSource to the subscriber of the context's current request,
 * then refreshes the chart model's last-trade handler.
 */
package rallero;

import jclient.ChartDataContext;
import jclient.record.FeedMode;
import jclient.record.MarketDataRequestType;

class LastTradeNotifier {
    final AbstractService owner;

    private final ChartDataContext context;
    private final MktDataRecipient tradeSource;
    private final MarketDataSubscriber notifier;

    public LastTradeNotifier(AbstractService owner, ChartDataContext context, MktDataRecipient tradeSource, MarketDataSubscriber notifier) {
        this.owner = owner;
        this.context = context;
        this.tradeSource = tradeSource;
        this.notifier = notifier;
    }

    /**
     * Passes the tick to the subscriber of the current request and, for LAST requests,
     * initiates the update to the chart data model.
     */
    public void notifyLastTrade() {
        int requestId = notifier.getRequestId();
        if (!BuildFlags.enabled) {
            // Ticks whose subscriber request id differs from the context's current request id are
            // dropped before any processing.
            if (requestId != context.getRequest().getId())
                return;
            // requestId is reused as a flag here, set to 1 when processTick reports true and to 0
            // otherwise.
            requestId = notifier.processTick(tradeSource.getOwner(), tradeSource.getEffectiveType(), tradeSource.getTopQuote(),
                    tradeSource.getRequestedType(), tradeSource.isDelayed(), context.getSettings(), context.getRequest().getKey()) ? 1 : 0;
        }
        // When BuildFlags.enabled is true, processTick is skipped and any nonzero raw request id
        // lets the update through.
        if (requestId != 0) {
            ChartDataContext ctx = context;
            // Only LAST requests update the handler; the feed mode is DELAYED or REALTIME,
            // following tradeSource.isDelayed().
            if (!BuildFlags.enabled && ctx.getRequestType() != MarketDataRequestType.LAST)
                return;
            ctx.getChartDataModel().getLastTradeHandler().update(tradeSource.isDelayed() ? FeedMode.DELAYED : FeedMode.REALTIME);
        }
    }
}
