/*
 * Tracks whether one farm is connected, using the time it dropped, where zero means connected. A
 * repeated disconnect is ignored, and a reconnect while connected is ignored too. Each real
 * transition tells the listener once, outside the lock. The reconnect reports the time away in
 * minutes, rounded up.
 */
package rallero;

import java.util.concurrent.TimeUnit;

import jconnection.service.ServiceId;

import obtator.jconnection.DisconnectReason;

/**
 * The connected state of one market data farm: a disconnect is reported once, and the reconnect
 * that follows reports how many minutes (rounded up) the farm was away.
 */
public class MarketDataConnection {
    private final ServiceId service;
    private final ConnectionStateListener listener;
    private long disconnectedAt;

    public MarketDataConnection(ServiceId service, ConnectionStateListener listener) {
        this.service = service;
        this.listener = listener;
    }

    public synchronized boolean isConnected() {
        return disconnectedAt == 0;
    }

    public void disconnect(DisconnectReason reason) {
        synchronized (this) {
            // Only the first disconnect is reported. Later ones keep the original drop time, so
            // the reported time away covers the whole outage.
            if (disconnectedAt != 0) {
                return;
            }
            disconnectedAt = System.currentTimeMillis();
        }
        // The listener is called outside the lock, so a slow listener does not hold up isConnected
        // or reconnect.
        listener.onDisconnected(service, reason);
    }

    public void reconnect() {
        long away;
        synchronized (this) {
            if (disconnectedAt == 0) {
                return;
            }
            away = System.currentTimeMillis() - disconnectedAt;
            // Clearing the drop time here makes a second reconnect return early without reporting.
            disconnectedAt = 0;
        }
        long minute = TimeUnit.MINUTES.toMillis(1);
        // This rounds up: 61,000 ms gives (61000+59999)/60000 = 2 minutes, exactly 60,000 ms gives
        // 1, and 0 ms gives 0.
        listener.onReconnected(service, (away + minute - 1) / minute);
    }
}
