/*
 * Lists the numbers the greek portfolio table shows for one position. PositionGreekRow fills them
 * from an account's portfolio and returns NaN where a value is not known.
 */
package feature.greekportfolio;

/**
 * A row of the greek portfolio: a position with its greeks, its value and the market it trades at.
 */
public interface GreekRow {
    /** The position's contract as the table names it. */
    String getDescription();

    double getQuantity();

    double getDelta();

    double getGamma();

    double getVega();

    double getTheta();

    double getNetValue();

    /** The change of the net value (the time value). */
    double getChangeInNetValue();

    double getMarketPrice();

    double getMarketSize();

    /** What the position adds to the portfolio's greeks. */
    double getImpact();
}
