/*
 * A panel 5 pixels high that paints one horizontal line in the given colour at the row the
 * alignment picks. Any value other than SwingConstants.TOP or BOTTOM draws the line in the middle.
 */
package trader.common;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A thin panel that draws a horizontal separator line in a colour, at the top, the middle or the
 * bottom of its height (SwingConstants.TOP, CENTER or BOTTOM).
 */
public class SeparatorPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Color lineColor;
    private final int alignment;

    public SeparatorPanel(Color lineColor, int alignment) {
        this.lineColor = lineColor;
        this.alignment = alignment;
        setPreferredSize(new Dimension(1, 5));
        // Only the width is unbounded, so box layouts stretch the panel sideways but keep it 5
        // pixels high.
        setMaximumSize(new Dimension(Integer.MAX_VALUE, 5));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // At a height of 5, TOP draws at y 0, BOTTOM at y 4, and any other alignment at y 2.
        int y = this.alignment == SwingConstants.TOP ? 0
                : this.alignment == SwingConstants.BOTTOM ? getHeight() - 1 : getHeight() / 2;
        g.setColor(this.lineColor);
        g.drawLine(0, y, getWidth(), y);
    }
}
