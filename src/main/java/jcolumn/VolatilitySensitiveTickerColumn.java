package jcolumn;

/**
 * Marks a ticker column whose values depend on volatility when the layout shows it; a table with such a column subscribes the matching feature on its rows.
 */
public interface VolatilitySensitiveTickerColumn {
}
