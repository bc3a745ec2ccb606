/*
 * Formats auction ratios for a row, plain or as a percentage when asked.
 */
package jcolumn;

import jclient.RowItem;

/** Auction ratios a column can format for a row. */
public interface AuctionMetrics {
    String formatAltRatio(RowItem row);

    String formatAltRatioPercent(RowItem row, boolean percent);
}
