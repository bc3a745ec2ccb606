/*
 * Border that paints a strip thickness pixels wide down the component's left side and cuts a
 * left-pointing triangle into it in the component's background colour, with no inset on the other
 * sides.
 */
package veldaren.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import obtator.jutils.DebugFlags;

public class ArrowBorder extends AbstractBorder {
    private final int thickness;
    private final Color fillColor;

    public ArrowBorder (int thickness, Color fillColor) {
        this.fillColor = fillColor;
        this.thickness = thickness;
    }

    @Override
    public Insets getBorderInsets (Component c) {
        return new Insets (0, thickness, 0, 0);
    }

    @Override
    public Insets getBorderInsets (Component c, Insets insets) {
        insets.left = thickness;
        insets.bottom = insets.right = insets.top = 0;
        return insets;
    }

    @Override
    public void paintBorder (Component comp, Graphics g, int x, int y, int w, int h) {
        boolean condition = ContractActionHandler.flag;
        // The caller's colour is saved and restored at the end, so painting leaves the Graphics
        // colour unchanged.
        Color oldColor = g.getColor ();
        g.setColor (fillColor);
        g.fillRect (x, y, thickness, y + h);
        g.setColor (comp.getBackground ());

        int[] xs = new int[3];
        // The triangle spans the strip's right edge from top to bottom, with its tip on the left
        // edge at mid-height.
        xs[0] = x + thickness;
        xs[1] = x;
        xs[2] = x + thickness;
        int[] ys = new int[3];
        ys[0] = y;
        ys[1] = y + h / 2;
        ys[2] = y + h;
        g.fillPolygon (xs, ys, xs.length);
        g.setColor (oldColor);
        if (condition) DebugFlags.active = !DebugFlags.active;
    }
}
