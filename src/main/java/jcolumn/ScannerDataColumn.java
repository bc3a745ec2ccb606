package jcolumn;

/** Marks a column whose values come from the scanner data of a row rather than market data. */
public interface ScannerDataColumn {
}
