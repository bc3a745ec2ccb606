/*
 * Non-focusable owned window whose content pane draws only a rounded frame in highlightColor.
 * Callers position it with setHighlightBounds and show or hide it. The inside is see-through only
 * where per-pixel translucency is supported.
 */
package veldaren.attention;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JWindow;

/**
 * Borderless window that draws a coloured rounded frame over a screen area, used to draw the eye
 * to a place on the screen.
 */
public class HighlightWindow extends JWindow {
    private static final int STROKE = 3;
    private Color highlightColor = Color.ORANGE;

    public HighlightWindow(Window owner) {
        super(owner);
        // Showing it does not take keyboard focus from the window the user is working in.
        setFocusableWindowState(false);
        GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        // Without per-pixel translucency the background keeps its default, so the area inside the
        // frame is not see-through.
        if (device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            setBackground(new Color(0, 0, 0, 0));
        }
        setContentPane(new JComponent() {
            @Override
            protected void paintComponent(Graphics g) {
                // A copy keeps the hint and stroke from leaking into other painting; it is
                // disposed afterwards.
                Graphics2D g2 = (Graphics2D) g.create();
                g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                g2.setColor(highlightColor);
                g2.setStroke(new BasicStroke(STROKE));
                // Inset by STROKE / 2 (1 with integer division) and shrunk by STROKE, so the
                // 3-pixel line centred on this path stays about within the window; the corner arcs
                // are 12 wide and 12 high.
                g2.drawRoundRect(STROKE / 2, STROKE / 2, getWidth() - STROKE, getHeight() - STROKE, 12, 12);
                g2.dispose();
            }
        });
    }

    public void setHighlightBounds(Rectangle bounds) {
        setBounds(bounds);
    }

    public boolean isHighlightVisible() {
        return isVisible();
    }

    public void setHighlightVisible(boolean visible) {
        setVisible(visible);
    }

    public void setHighlightColor(Color color) {
        // paintComponent reads the field on each paint, so the repaint shows the new colour at
        // once.
        highlightColor = color;
        repaint();
    }

    /** Closes the window for good. */
    public void destroy() {
        dispose();
    }
}
