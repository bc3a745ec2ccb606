/*
 * Static helper that fills a downward triangle with antialiasing turned on for the fill only and
 * restores the previous hint afterwards; the graphics colour is left set to the arrow colour.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;

/**
 * Paints the down arrow of a drop-down button.
 */
public final class ArrowPainter {

    private ArrowPainter() {
    }

    /**
     * Paints a down-pointing arrow of the given size, centred in bounds and moved shift pixels to
     * the right (left when negative), in the given colour.
     */
    public static void paintArrow(Graphics2D g, Component c, Rectangle bounds, Color color, Dimension size, int shift) {
        // Centres the arrow's box in bounds: for bounds 0,0,20,20, size 8x4 and shift 1, x is 7
        // and y is 8, so the points are (7,8), (15,8) and (11,12).
        int x = bounds.x + (bounds.width - size.width) / 2 + shift;
        int y = bounds.y + (bounds.height - size.height) / 2;
        Polygon arrow = new Polygon();
        arrow.addPoint(x, y);
        arrow.addPoint(x + size.width, y);
        arrow.addPoint(x + size.width / 2, y + size.height);
        Object old = g.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(color);
        g.fillPolygon(arrow);
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, old);
    }
}
