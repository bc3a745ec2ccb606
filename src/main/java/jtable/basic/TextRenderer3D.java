/*
 * Fills a left-hand share of a cell with a top-to-bottom gradient of one colour, lighter to darker
 * when raised and darker to lighter when sunk, and restores the graphics paint afterwards.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

/**
 * A text cell renderer whose cells look raised or sunk: their background is a vertical gradient of
 * the cell colour, lighter at the top when raised and darker at the top when sunk.
 */
public class TextRenderer3D extends TextRenderer {
    private static final long serialVersionUID = 1L;

    /** Shared renderer for such cells. */
    public static final TextRenderer3D DEFAULT = new TextRenderer3D();

    /**
     * Paints the background of the area: the given percent of its width (from the left) with the
     * gradient of the colour, raised or sunk.
     */
    public void paintBackground(Rectangle area, Graphics2D g, double percent, boolean raised, Color color) {
        if (color == null) {
            return;
        }
        // Percent is clamped to 0–100 and the width rounded: a 200-wide area at 37.5 gives 75, at
        // 150 gives the full 200, and at -5 gives 0.
        int width = (int) Math.round(area.width * Math.max(0, Math.min(100, percent)) / 100.0);
        Color light = color.brighter();
        Color dark = color.darker();
        Paint old = g.getPaint();
        g.setPaint(new GradientPaint(area.x, area.y, raised ? light : dark, area.x, area.y + area.height,
                raised ? dark : light));
        g.fillRect(area.x, area.y, width, area.height);
        // Restores the caller's paint so later drawing with the same graphics is not done with the
        // gradient.
        g.setPaint(old);
    }
}
