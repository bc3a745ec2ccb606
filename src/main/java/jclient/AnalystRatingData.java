/*
 * An immutable holder of four analyst figures plus the values derived from them. The disparity
 * methods compare the average target with the last price in the order details and return
 * Double.MAX_VALUE as a "no value" mark, which formatDisparity turns into an empty string; the
 * rating methods round the average to one of five labels and colours and give nothing when no
 * ratings were counted.
 */
package jclient;

import java.awt.Color;
import java.util.Locale;

import jclient.record.KeepAlivePreference;

/**
 * The analysts' view of a contract: the average rating (1 strong buy ... 5 strong sell), the
 * average price target and how many ratings and targets they come from.
 */
public class AnalystRatingData {

    /**
     * Indexed by the rounded rating minus one: rating 1 maps to index 0, rating 5 to index 4.
     */
    private static final String[] RATING_KEYS = {"Strong_Buy", "Buy", "Hold", "Sell", "Strong_Sell"};

    private final double m_avgRating;
    private final double m_avgPriceTarget;
    private final int m_numRatings;
    private final int m_numPriceTargets;

    public AnalystRatingData(double avgRating, int numRatings, double avgPriceTarget, int numPriceTargets) {
        m_avgRating = avgRating;
        m_numRatings = numRatings;
        m_avgPriceTarget = avgPriceTarget;
        m_numPriceTargets = numPriceTargets;
    }

    public double getAvgRating() { return m_avgRating; }
    public double getAvgPriceTarget() { return m_avgPriceTarget; }
    public int getNumRatings() { return m_numRatings; }
    public int getNumPriceTargets() { return m_numPriceTargets; }

    /** How far the average target lies above (+) or below (-) the last price, in percent. */
    public double getPriceTargetDisparity(OrderDetails details, RowItem row, KeepAlivePreference preference) {
        double last = OrderDetails.isEmpty(details) ? OrderDetails.NO_PRICE : details.getLast();
        // No last price, a zero last price (which would divide by zero) or no valid target all
        // give the MAX_VALUE mark.
        if (!OrderDetails.isValid(last) || last == 0 || !OrderDetails.isValid(m_avgPriceTarget)) {
            return Double.MAX_VALUE;
        }
        // Example: target 110 and last 100 give (110 - 100) / 100 * 100 = +10; target 90 gives
        // -10.
        return (m_avgPriceTarget - last) / last * 100;
    }

    /** The average target divided by the last price. */
    public double getDisparityRatio(OrderDetails details, RowItem row, KeepAlivePreference preference) {
        double last = OrderDetails.isEmpty(details) ? OrderDetails.NO_PRICE : details.getLast();
        if (!OrderDetails.isValid(last) || last == 0 || !OrderDetails.isValid(m_avgPriceTarget)) {
            return Double.MAX_VALUE;
        }
        return m_avgPriceTarget / last;
    }

    public static String formatDisparity(double disparity) {
        // The sign is always shown, with one decimal, and the US locale makes the decimal point a
        // dot: 10 becomes "+10.0%", -2.3 becomes "-2.3%".
        return disparity == Double.MAX_VALUE ? "" : String.format(Locale.US, "%+.1f%%", disparity);
    }

    public String formatAvgPriceTarget(Contract2 contract) {
        return OrderDetails.isValid(m_avgPriceTarget) ? String.format(Locale.US, "%.2f", m_avgPriceTarget) : "";
    }

    private int ratingIndex() {
        // Rounds, subtracts one and clamps to 0..4: 1.6 rounds to 2 and gives index 1 (Buy); 0.2
        // rounds to 0 and gives -1, clamped to 0; 7.0 gives 6, clamped to 4.
        return (int) Math.max(0, Math.min(RATING_KEYS.length - 1, Math.round(m_avgRating) - 1));
    }

    /** The label key of the rounded average rating. */
    public String getRatingLabel() {
        return m_numRatings == 0 ? "" : RATING_KEYS[ratingIndex()];
    }

    /** Green for buy ratings, red for sell ratings, gray for hold. */
    public Color getRatingColor() {
        if (m_numRatings == 0) {
            return null;
        }
        int index = ratingIndex();
        // Indexes 0 and 1 are dark green, 3 and 4 red, and 2 gray; with no ratings the result is
        // null rather than a colour.
        return index < 2 ? new Color(0, 128, 0) : index > 2 ? new Color(192, 0, 0) : Color.GRAY;
    }

    public String getRatingTooltip(OrderDetails details, RowItem row, KeepAlivePreference preference) {
        return getRatingLabel() + " (" + String.format(Locale.US, "%.2f", m_avgRating) + ", " + m_numRatings + ")"
                + " " + formatAvgPriceTarget(row == null ? null : row.getContract())
                + " " + formatDisparity(getPriceTargetDisparity(details, row, preference));
    }
}
