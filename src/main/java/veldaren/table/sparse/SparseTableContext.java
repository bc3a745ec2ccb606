package veldaren.table.sparse;

/**
 * What a sparse table passes to its listeners about the place an event came from; subclasses
 * add the owner.
 */
public class SparseTableContext {
}
