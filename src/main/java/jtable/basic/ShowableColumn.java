/*
 * Redeclares clone as public, so code holding only this interface can copy a column.
 */
package jtable.basic;

/** A column of a table layout that can be shown or hidden, and is copied with its layout. */
public interface ShowableColumn extends Cloneable {
    boolean shown();

    void setShown(boolean shown);

    Object clone() throws CloneNotSupportedException;
}
