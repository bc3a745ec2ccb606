/*
 * Enumerates the kinds of overline data; providers compare values by identity.
 */
package jtable.overline;

/** What data a table overline shows. */
public enum OverlineDataType {
    MARKET_DATA,
    NO_FAUX_DATA
}
