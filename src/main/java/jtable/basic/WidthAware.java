/*
 * Lets a column state its own preferred width to the code sizing the table.
 */
package jtable.basic;

/** A column that knows the width it prefers. */
public interface WidthAware {
    int getPreferredWidth();
}
