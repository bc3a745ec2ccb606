/*
 * A connection's kind of use for authentication: market data, farm or miscellaneous URLs.
 */
package obtator.teltelio;

/**
 * A connection that authenticates, and for what kind of use.
 */
public interface AuthenticationHandler {

    enum AuthenticationType {
        MARKET_DATA_CONNECTION,
        FARM_CONNECTION,
        MISC_URLS;
    }

    AuthenticationType getAuthenticationType();
}
