package jcolumn.greeks;

/** Marks the column showing the option theta of a row. */
public interface GreekThetaColumn {
}
