package veldaren.table.sparse;

/**
 * How a sparse layout model lays out its columns (stands for SparseTableModel's nested style).
 */
public enum SparseTableModel$SparseTableLayoutStyle {
    /** The columns of an order entry line. */
    ORDER
}
