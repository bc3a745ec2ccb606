package jtable.basic;

/**
 * Names how the table columns built from a column list are identified.
 */
public interface ArIColumn {

    /** What a TableColumn gets as its identifier. */
    enum IdentifierMethod {
        /** No identifier. */
        NONE,
        /** The class of the column. */
        COLUMN_CLASS,
        /** The identifier of an IdentifierColumn. */
        COLUMN_ID
    }
}
