/*
 * A view that a chart exposes: its current request (id and farm key), its settings and request
 * type, and a path from its data model to the handler that applies a last trade tagged with its
 * feed mode. It declares accessors and nothing else; no checking logic is here.
 */
package jclient;

import jclient.record.FeedMode;
import jclient.record.MarketDataRequestType;

/**
 * The market-data context of a chart, which a last-trade tick is checked against: the chart's
 * current request, its settings and request type, and the chart's data model the tick updates.
 */
public interface ChartDataContext {

    /** The chart's current market-data request. */
    Request getRequest();

    RequestTag getSettings();

    MarketDataRequestType getRequestType();

    ChartDataModel getChartDataModel();

    /** A chart's market-data request: its id (the chart's current one) and the farm's request id. */
    interface Request {
        int getId();

        int getKey();
    }

    /** The chart's data: its last-trade handler. */
    interface ChartDataModel {
        LastTradeHandler getLastTradeHandler();
    }

    /** Updates the chart from the last trade, tagged with the feed it came from. */
    interface LastTradeHandler {
        void update(FeedMode mode);
    }
}
