package jcolumn.model;

/**
 * Marks a column showing values of the option price model; a table with such a column subscribes the matching feature on its rows.
 */
public interface ModelColumn {
}
