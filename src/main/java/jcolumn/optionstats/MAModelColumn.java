package jcolumn.optionstats;

/**
 * Marks a column showing values of the moving-average model; a table with such a column subscribes the matching feature on its rows.
 */
public interface MAModelColumn {
}
