package jtable.jtsrow;

/** A row of the program's data tables, as held by their row lists (ticker, order, scanner rows). */
public interface TableRow extends JtsRow {
}
