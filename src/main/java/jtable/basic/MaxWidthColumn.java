/*
 * Single-method interface giving a column's upper width limit.
 */
package jtable.basic;

/** A column that limits how wide its table column may grow. */
public interface MaxWidthColumn {
    int getMaxWidth();
}
