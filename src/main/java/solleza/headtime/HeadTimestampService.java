/*
 * Forwards chart head timestamp requests to one HeadTimestampClient, choosing the data kind from
 * the chart settings, and releases that client at the end.
 */
package solleza.headtime;

import solleza.settings.ChartSettings;
import solleza.settings.TimeFlags;

import belvalio.chart.ChartSource;

import jutils.async.Callback;

import obtator.trader.common.DialogCallback;

/**
 * The session's head timestamp requests of charts: how far back the data of a chart's contracts
 * goes. Asked of the session's one head timestamp client, which keeps the answers in the store.
 */
public class HeadTimestampService {
    /**
     * Created together with the service, so every request of this service goes through the same
     * client until release.
     */
    private final HeadTimestampClient m_client = new HeadTimestampClient();

    /**
     * Asks when the data of the source's contracts starts; the callback gets the time. Series of
     * one side of the quote ask for the quotes' data, the others for the trades'.
     *
     * @return the handle that cancels the request
     */
    public DialogCallback requestHeadTimestamp(ChartSource source, ChartSettings settings, boolean completeBars, Callback<Long> callback) {
        // Bid and ask codes select QUOTES; the default code, pnl, any other code or null settings
        // select TRADES.
        TimeFlags flags = settings != null && ChartSettings.isSpecialSource(settings.getCode()) ? ChartSettings.QUOTES : ChartSettings.TRADES;
        // guess: the chart's complete-bars switch is the client's regular-hours restore switch
        return m_client.requestHeadTimeStamp(source, flags, completeBars, callback);
    }

    /** Stops listening for answers (the session ends). */
    public void release() {
        m_client.release();
    }
}
