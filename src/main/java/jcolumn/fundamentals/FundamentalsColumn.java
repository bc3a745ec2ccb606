package jcolumn.fundamentals;

/**
 * Marks a column showing company fundamentals; a table with such a column subscribes the matching feature on its rows.
 */
public interface FundamentalsColumn {
}
