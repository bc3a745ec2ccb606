package jcolumn.greeks;

/** Marks the column showing the option gamma of a row. */
public interface GreekGammaColumn {
}
