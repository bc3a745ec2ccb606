/*
 * Read-side contract for a market data display: numeric prices and their text forms, previous
 * values for tick comparison, data state flags, and font and lifecycle hooks. The only behaviour
 * defined here is the spread computed from bid and ask.
 */
package feature.market;

import java.awt.Component;

import belvalio.DisplayType;

/**
 * Price side of a contract's market data as a window shows it: each price as a number and as
 * text, the previous values the tick colours compare against, and the state of the data.
 */
public interface Display {

    double getBid();
    String getBidText();
    double getPreviousBid();

    double getAsk();
    String getAskText();
    double getPreviousAsk();

    double getLast();
    String getLastText();
    String getChangeText();
    double getPreviousLast();
    double getPreviousMark();

    double getMidpoint();
    double getHigh();
    String getHighText();
    double getLow();
    String getLowText();
    double getClose();

    /** Ask minus bid; Double.MAX_VALUE while either side is missing. */
    default double getSpread() {
        double bid = getBid();
        double ask = getAsk();
        // Double.MAX_VALUE marks a missing price, so if either side is missing the spread is
        // MAX_VALUE. Bid 10.25 and ask 10.30 give about 0.05.
        return bid == Double.MAX_VALUE || ask == Double.MAX_VALUE ? Double.MAX_VALUE : ask - bid;
    }

    boolean isFrozen();
    boolean isDelayed();

    void applyFont(Component comp);
    DisplayType getDisplayType();

    /** Shows where the prices come from. */
    void showInfo();

    /** The display is no longer used. */
    void destroy();
}
