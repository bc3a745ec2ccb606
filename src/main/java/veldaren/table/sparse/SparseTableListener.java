package veldaren.table.sparse;

/**
 * Listens to a sparse table; the kinds of events are the sub-interfaces.
 */
public interface SparseTableListener {
}
