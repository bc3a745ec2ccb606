package jcolumn;

/** A column known by a numeric identifier, used as the table column's identifier. */
public interface IdentifierColumn {
    int getIdentifier();
}
