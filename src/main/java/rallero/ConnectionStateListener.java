/*
 * Callback for farm connection changes: MarketDataConnection calls onDisconnected once per drop,
 * then onReconnected with whole minutes away, rounded up.
 */
package rallero;

import jconnection.service.ServiceId;

import obtator.jconnection.DisconnectReason;

/**
 * Told when a market data farm connection drops and when it is back, with how long it was away.
 */
public interface ConnectionStateListener {
    void onDisconnected(ServiceId service, DisconnectReason reason);

    void onReconnected(ServiceId service, long minutes);
}
