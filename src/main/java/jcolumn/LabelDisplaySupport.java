/*
 * Lets a column switch between showing a label and its data, and tell which of the two it shows.
 */
package jcolumn;

/** A column that can show either a label or its data. */
public interface LabelDisplaySupport {
    boolean isLabelShown();

    void showLabel();

    void showData();
}
