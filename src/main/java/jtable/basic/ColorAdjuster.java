/*
 * A single function from a cell's background to the colour to use.
 */
package jtable.basic;

import java.awt.Color;

/** Adjusts the background of the cells it renders. */
public interface ColorAdjuster {
    Color adjustColor(Color background);
}
