/*
 * Static helpers that turn amounts into grouped two-decimal text and pick a valuation price from a
 * contract's market record, using Double.MAX_VALUE throughout to mean no value.
 */
package jcolumn;

import java.text.DecimalFormat;

/**
 * Formatting shared by the position and value columns.
 */
public abstract class AbstractPositionColumn {

    /** Formats an amount with grouping and two decimals; Double.MAX_VALUE (no value) gives "". */
    public static String formatValue(double value) {
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return "";
        }
        // A new DecimalFormat is made per call, so no format instance is shared; 1234.5 gives
        // "1,234.50".
        return new DecimalFormat("#,##0.00").format(value);
    }

    /** Formats an amount given as text the same way; text that is no number is shown as it is. */
    public static String formatValue(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        try {
            // The text is trimmed before parsing, so " 12.3 " gives "12.30"; text that fails to
            // parse is returned untrimmed.
            return formatValue(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * The price a position of the contract is valued at, read from the market data of the price
     * source (the contract itself or its indicative contract): the last price, else the midpoint of
     * bid and ask (the midpoint first when midpointFirst), else the close; Double.MAX_VALUE when none.
     */
    public static double getPrice(jclient.Contract2 priceSource, jclient.Contract2 contract,
            jclient.record.KeepAlivePreference kap, boolean midpointFirst) { // guess: what the flag picks
        // The contract stands in when no price source is given.
        jclient.Contract2 source = priceSource != null ? priceSource : contract;
        if (source == null) {
            return Double.MAX_VALUE;
        }
        jclient.record.MarketRecord record = source.getDetailsCache().forPreference(kap);
        if (record == null) {
            return Double.MAX_VALUE;
        }
        // The midpoint needs both sides: bid 10 and ask 11 give 10.5. With a last of 10.2,
        // midpointFirst returns 10.5, otherwise 10.2.
        double mid = record.hasBid() && record.hasAsk() ? (record.getBid() + record.getAsk()) / 2 : Double.MAX_VALUE;
        if (midpointFirst && mid != Double.MAX_VALUE) {
            return mid;
        }
        if (record.hasLast()) {
            return record.getLast();
        }
        if (mid != Double.MAX_VALUE) {
            return mid;
        }
        double close = record.getClose();
        // A close of zero or below counts as no price.
        return close > 0 && close != Double.MAX_VALUE ? close : Double.MAX_VALUE;
    }
}
