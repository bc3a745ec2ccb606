package app.risk;

/** A risk window that shows tables (their cells are drawn with AlignedTableCellRenderer). */
interface TableHost {
}
