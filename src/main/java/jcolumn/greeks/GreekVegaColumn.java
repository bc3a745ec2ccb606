package jcolumn.greeks;

/** Marks the column showing the option vega of a row. */
public interface GreekVegaColumn {
}
