/*
 * Draws diamonds inscribed in a box: diamond builds the four corners at the edges' midpoints, and
 * the two public methods fill the diamond with a vertical gradient or draw an outline over an
 * optional flat fill.
 */
package qmor;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Polygon;

/**
 * Paints the diamond of badge icons.
 */
public final class ShapePainter {
    private ShapePainter() {
    }

    private static Polygon diamond(int x, int y, int w, int h) {
        Polygon p = new Polygon();
        p.addPoint(x + w / 2, y);
        p.addPoint(x + w, y + h / 2);
        p.addPoint(x + w / 2, y + h);
        p.addPoint(x, y + h / 2);
        return p;
    }

    /** A diamond filled from the first colour at the top to the second at the bottom, outlined in the first when asked. */
    public static void fillDiamond(Graphics2D g, Color top, Color bottom, boolean outlined, int x, int y, int w, int h) {
        // One less than the width and height, so the outline's right and bottom pixels stay inside
        // the box; e.g. 0,0,10,10 gives corners (4,0), (9,4), (4,9) and (0,4).
        Polygon p = diamond(x, y, w - 1, h - 1);
        g.setPaint(new GradientPaint(x, y, top, x, y + h, bottom));
        g.fillPolygon(p);
        if (outlined) {
            g.setColor(top);
            g.drawPolygon(p);
        }
    }

    /** A diamond outline in the first colour, over a fill of the second when it has a border. */
    public static void drawDiamond(Graphics2D g, Color line, Color fill, boolean border, int x, int y, int w, int h) {
        Polygon p = diamond(x, y, w - 1, h - 1);
        if (border) {
            g.setColor(fill);
            g.fillPolygon(p);
        }
        g.setColor(line);
        g.drawPolygon(p);
    }
}
