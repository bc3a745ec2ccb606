package jcolumn;

/** A column known by a numeric identifier, used as the table column's identifier. */
public interface IdentifierColumn {
    int getIdentifier();

    /** The column's id: its identifier. */
    default int getId() {
        return getIdentifier();
    }
}
