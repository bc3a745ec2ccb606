/*
 * Implemented by TableCellPainter, which fills the area with the selection colour.
 */
package jtable.basic;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints the selection mark of one table cell over the given area.
 */
public interface SelectionRenderer {

    void paintCell(Graphics2D g2d, Rectangle area);
}
