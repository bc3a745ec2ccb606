package jcolumn;

/**
 * Marks a column showing the row's position within its section; a table with such a column subscribes the matching feature on its rows.
 */
public interface SectionPositionColumn {
}
