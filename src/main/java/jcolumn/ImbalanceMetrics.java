/*
 * Gives a row's imbalance as a double, for numeric use.
 */
package jcolumn;

import jclient.RowItem;

/** A column with a numeric imbalance value per row. */
public interface ImbalanceMetrics {
    double numericValue(RowItem row);
}
