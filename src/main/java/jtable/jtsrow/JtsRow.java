package jtable.jtsrow;

/** Marks the row objects of the program's data tables (ticker, order and scanner rows). */
public interface JtsRow {
}
