package feature.welcome;

import java.io.IOException;

import jclient.ClientApp;
import jclient.ResponseHandler;

import jconnection.Connection;

import jfix.FixRequest;

import obtator.jutils.AppLogger;

/**
 * The request for the tickers a new watchlist starts with: 6040 the request kind. The server
 * answers with a user message of the same kind holding a Symbol (55) for each ticker.
 */
public final class TickerLookup extends FixRequest {
    /** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
    public static final int KIND = 6060;

    @Override
    public void writeTo(StringBuffer buffer) {
        appendInt(buffer, 6040, KIND);
    }

    /**
     * The task that asks the server for the tickers and hands its answer to the handler; null
     * when the session has no connection.
     */
    public static Runnable createTask(Object window, ResponseHandler handler) {
        ClientApp app = ClientApp.getInstance();
        Connection connection = app == null ? null : app.getConnection();
        if (connection == null) {
            return null;
        }
        return () -> {
            connection.addMessageListener("U" + KIND, line -> {
                try {
                    handler.onResponse(line);
                } catch (IOException e) {
                    AppLogger.error("Ticker lookup answer not read", e);
                }
            });
            app.send(new TickerLookup());
        };
    }
}
