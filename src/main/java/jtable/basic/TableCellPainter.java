/*
 * Implements SelectionRenderer with a flat fill.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

/**
 * Paints a selected cell: fills its area with the look's table selection colour.
 */
public class TableCellPainter implements SelectionRenderer {

    @Override
    public void paintCell(Graphics2D g2d, Rectangle area) {
        Color color = UIManager.getColor("Table.selectionBackground");
        // Falls back to light gray when the look has no such colour; the graphics colour stays
        // changed afterwards.
        g2d.setColor(color != null ? color : Color.LIGHT_GRAY);
        g2d.fillRect(area.x, area.y, area.width, area.height);
    }
}
