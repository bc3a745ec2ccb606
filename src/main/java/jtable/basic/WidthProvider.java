/*
 * Lets a column supply the width for the type column next to it.
 */
package jtable.basic;

/**
 * A column that gives the width of the type column beside it.
 */
public interface WidthProvider {
    int getTypeColumnWidth();
}
