package jcolumn;

/** Marks the order column that describes the order's contract in a single line. */
public interface OrderContractSingleDescColumn {
}
