/*
 * Gives a column chooser a column's header text, its shown flag and its required flag.
 */
package jtable.basic;

/** The shown/hidden state of one column in a column chooser. */
public interface IColumnFilter {
    boolean shown();

    void setShown(boolean shown);

    String getHeaderText();

    boolean isRequired();
}
