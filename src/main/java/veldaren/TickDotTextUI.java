/*
 * Label look that paints the label normally, then reads location and colour from the provider on
 * each paint and draws the dot over the text.
 */
package veldaren;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicLabelUI;

import qmor.tickdot.TickDotLocation;

/**
 * Look of a text cell that also shows a tick dot: the label's text as usual, and a small dot in
 * the provider's colour at the left edge (LEFT) or the right edge of the cell; none for NONE.
 */
public class TickDotTextUI extends BasicLabelUI {

    private static final int DOT_SIZE = 4;
    private static final int MARGIN = 1;

    private final TickDotProvider provider;

    public TickDotTextUI(TickDotProvider provider) {
        this.provider = provider;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Painted first, so the dot lies on top of the text.
        super.paint(g, c);
        TickDotLocation location = provider.getTickDotLocation();
        Color color = provider.getTickDotColor();
        // A missing location, NONE, or no colour means no dot.
        if (location == null || location == TickDotLocation.NONE || color == null) {
            return;
        }
        // A right-edge dot ends one pixel inside the edge: for width 50, x = 50 - 4 - 1 = 45.
        int x = location == TickDotLocation.LEFT ? MARGIN : c.getWidth() - DOT_SIZE - MARGIN;
        // Centred vertically: for height 20, y = (20 - 4) / 2 = 8.
        int y = (c.getHeight() - DOT_SIZE) / 2;
        // Drawing on a copy keeps the antialiasing hint and colour from leaking into other
        // painting; finally disposes the copy even if drawing fails.
        Graphics2D g2 = (Graphics2D) g.create();
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(color);
            g2.fillOval(x, y, DOT_SIZE, DOT_SIZE);
        } finally {
            g2.dispose();
        }
    }
}
