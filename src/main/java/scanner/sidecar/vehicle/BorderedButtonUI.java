/*
 * Paints a button as a one-pixel grey frame around a white interior with a black arrow from
 * ArrowPainter, and then lets the Metal UI paint the button's own content on top. update does not
 * fill the usual Metal background; it goes straight to paintBorder, which ends by calling paint.
 * The empty overrides stop the pressed shading and the focus rectangle from being drawn.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

import veldaren.plaf.ArrowPainter;

class BorderedButtonUI extends MetalButtonUI {
    /**
     * The arrow is 12 px wide and, from the next line, 6 px tall (12 / 2).
     */
    private static int BUTTON_WIDTH = 12;
    private static int BUTTON_HEIGHT = BUTTON_WIDTH /2;
    BorderedButtonUI(){};

    @Override
    public void update(Graphics gg, JComponent c) {
        JButton button = (JButton)c;
        final Graphics2D g = (Graphics2D) gg;

        paintBorder(g, button);
    }

    private void paintBorder(Graphics2D g, JButton button) {
        Graphics2D g2 = g;
        final int bw = 1;
        g2.setPaint(Color.GRAY);
        g2.fillRect(0, 0, button.getWidth(), button.getHeight());

        g2.setPaint(Color.WHITE);
        // Inset by bw on every side: a 30x20 button gets a 28x18 white area at (1,1), leaving a 1
        // px grey edge.
        g2.fillRect(bw, bw, button.getWidth() - 2*bw, button.getHeight() - 2*bw);

        // Derived from the width at paint time: a 30 px button gives a shift of -10.
        final int arrowShift = -button.getWidth() / 3;
        ArrowPainter.paintArrow(g2, button,
                new Rectangle(0, 0, button.getWidth(), button.getHeight()),
                Color.BLACK,
                new Dimension(BUTTON_WIDTH, BUTTON_HEIGHT),
                arrowShift);

        // Runs last so that the text and icon land on top of the frame and the arrow.
        paint(g, button);
    }

    @Override
    protected void paintFocus(Graphics g,
                              AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect){
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
    }
}
