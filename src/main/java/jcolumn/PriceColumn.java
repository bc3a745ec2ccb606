package jcolumn;

/** Marks a column that shows (and may take) a price. */
public interface PriceColumn {
}
