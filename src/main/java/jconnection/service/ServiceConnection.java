/*
 * Exposes a data service connection's type and state. Two nested enums give the state and whether
 * a failure came while connecting or while reading the farm's messages.
 */
package jconnection.service;

/**
 * A connection to a data service (a market data or historical data farm).
 */
public interface ServiceConnection {

    /** Where the connection stands. */
    enum ServiceConnectionState {
        UNCONNECTED,
        CONNECTING,
        CONNECTED;

        /**
         * True only for CONNECTING; UNCONNECTED and CONNECTED both give false.
         */
        public boolean connecting() {
            return this == CONNECTING;
        }
    }

    /** When a failure happened: while connecting, or while reading what the farm sent. */
    enum FailureConnectionState {
        ON_CONNECT,
        ON_DISPATCH;
    }

    ServiceType getServiceType();

    ServiceConnectionState getState();
}
