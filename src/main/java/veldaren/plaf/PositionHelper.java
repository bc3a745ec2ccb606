/*
 * Paints filled triangles for the four directions named by its constants, centred in a rectangle.
 * It draws on a copy of the Graphics.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Color;

/**
 * Paints small direction arrows centred in an area.
 */
public final class PositionHelper {
    public static final int DOWN = 0;
    public static final int UP = 1;
    public static final int RIGHT = 2;
    public static final int LEFT = 3;

    private PositionHelper() {
    }

    /**
     * Fills a triangle pointing in the direction, of the given width and height (as seen pointing
     * down), centred in the area; grey when the component is disabled.
     */
    public static void paintArrow(Graphics g, Component c, Rectangle area, Color color, Dimension size, int direction) {
        // The copy, disposed at the end, keeps the antialiasing and colour set here from reaching
        // the caller's Graphics.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c.isEnabled() ? color : Color.GRAY);
        int cx = area.x + area.width / 2;
        int cy = area.y + area.height / 2;
        // Half sizes; odd sizes lose a pixel to integer division. Example: size 9 by 5 gives w 4
        // and h 2.
        int w = size.width / 2;
        int h = size.height / 2;
        Polygon p = new Polygon();
        switch (direction) {
            case UP:
                p.addPoint(cx - w, cy + h);
                p.addPoint(cx + w, cy + h);
                p.addPoint(cx, cy - h);
                break;
            case RIGHT:
                // Sideways arrows swap roles: the size's height runs along the arrow and its width
                // across it.
                p.addPoint(cx - h, cy - w);
                p.addPoint(cx - h, cy + w);
                p.addPoint(cx + h, cy);
                break;
            case LEFT:
                p.addPoint(cx + h, cy - w);
                p.addPoint(cx + h, cy + w);
                p.addPoint(cx - h, cy);
                break;
            // Any value other than UP, RIGHT or LEFT, DOWN included, gives a downward arrow.
            // Example: centre (10,10), w 4, h 2 gives (6,8), (14,8) and tip (10,12).
            default:
                p.addPoint(cx - w, cy - h);
                p.addPoint(cx + w, cy - h);
                p.addPoint(cx, cy + h);
                break;
        }
        g2.fillPolygon(p);
        g2.dispose();
    }
}
