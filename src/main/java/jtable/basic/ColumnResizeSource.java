/*
 * Tells a user's column resize apart from one the program makes.
 */
package jtable.basic;

/** Who resized a column: the user, or the program fitting the columns. */
public enum ColumnResizeSource {
    USER,
    PROGRAM
}
