/*
 * Single-method interface giving a column's lower width limit.
 */
package jtable.basic;

/** A column that limits how narrow its table column may shrink. */
public interface MinWidthColumn {
    int getMinWidth();
}
