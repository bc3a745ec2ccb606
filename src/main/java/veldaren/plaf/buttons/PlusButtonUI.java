/*
 * Paints a button as nothing but a centred plus sign. installUI turns off the opaque background,
 * content fill, border and focus painting. paint draws two lines in the foreground colour and
 * skips the basic painting, so no text or icon appears.
 */
package veldaren.plaf.buttons;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Look of a navigation panel's expand button: only a plus sign in the button's foreground, drawn
 * over the panel's own background.
 */
public class PlusButtonUI extends BasicButtonUI {
    /** The panel the button expands; null while the button is being made. */
    private final NavigationPanel owner;

    public PlusButtonUI(NavigationPanel owner) {
        this.owner = owner;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        AbstractButton b = (AbstractButton) c;
        // installProperty leaves opaque alone if the client has already set it.
        LookAndFeel.installProperty(b, "opaque", Boolean.FALSE);
        b.setContentAreaFilled(false);
        b.setBorderPainted(false);
        b.setFocusPainted(false);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        // Draws on a copy so the antialiasing and stroke do not leak into other painting; the copy
        // is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(c.getForeground());
        g2.setStroke(new BasicStroke(2f));
        // The arm length is a third of the shorter side. A 30 by 24 button gives 8, so the lines
        // run from 11 to 19 across and from 8 to 16 down around (15, 12).
        int size = Math.min(c.getWidth(), c.getHeight()) / 3;
        int cx = c.getWidth() / 2;
        int cy = c.getHeight() / 2;
        g2.drawLine(cx - size / 2, cy, cx + size / 2, cy);
        g2.drawLine(cx, cy - size / 2, cx, cy + size / 2);
        g2.dispose();
    }
}
