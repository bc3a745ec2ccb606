/*
 * Implementers supply only getIdentifier; getId and getColumnIndex both default to it, so they
 * agree unless an implementer overrides one of them.
 */
package jcolumn;

/** A column known by a numeric identifier, used as the table column's identifier. */
public interface IdentifierColumn {
    int getIdentifier();

    /** The column's id: its identifier. */
    default int getId() {
        return getIdentifier();
    }

    /** The column's index; its identifier unless the column keeps its own. */
    default int getColumnIndex() {
        return getIdentifier();
    }
}
