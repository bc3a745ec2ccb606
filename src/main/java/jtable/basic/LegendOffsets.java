/*
 * Single-method interface a column implements to supply its header legend text.
 */
package jtable.basic;

/** A column whose header shows a legend text instead of its header text. */
public interface LegendOffsets {
    String getText();
}
