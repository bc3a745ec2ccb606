/*
 * Sends a request carrying only tag 6040 and hands the server's matching user message to every
 * handler waiting at that moment. Tasks from createTask share the static queue and the current
 * connection. The first task run on a connection registers one listener for it; after that, each
 * task queues its handler and sends.
 */
package feature.welcome;

import java.io.IOException;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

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

    /** The handlers still waiting for an answer; an answer goes to each of them once. */
    private static final Queue<ResponseHandler> WAITING = new ConcurrentLinkedQueue<>();
    /** The connection the answers are listened to on. */
    private static Connection listening;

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
            // With no application or no connection, callers get null instead of a task.
            return null;
        }
        return () -> {
            // The lock stops two tasks from registering twice for one connection.
            synchronized (WAITING) {
                if (listening != connection) {
                    connection.addMessageListener("U" + KIND, TickerLookup::onAnswer);
                    listening = connection;
                }
            }
            // The handler is queued before sending, so the answer cannot come before its handler
            // waits.
            WAITING.add(handler);
            app.send(new TickerLookup());
        };
    }

    private static void onAnswer(String line) {
        // Drains the whole queue: handlers queued before an answer all get that line, and later
        // ones wait for the next answer.
        for (ResponseHandler handler; (handler = WAITING.poll()) != null; ) {
            try {
                handler.onResponse(line);
            } catch (IOException e) {
                AppLogger.error("Ticker lookup answer not read", e);
            }
        }
    }
}
