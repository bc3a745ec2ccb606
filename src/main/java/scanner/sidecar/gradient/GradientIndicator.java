/*
 * A transparent Swing component that paints an outlined filled box in the palette last passed to
 * setLevel. The stored level is only kept for getLevel and does not change the drawing.
 */
package scanner.sidecar.gradient;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * One gradient indicator of a cell: a small box in the colours of the value's step.
 */
public class GradientIndicator extends JComponent {
    /**
     * Shared preferred size; GradientRenderer also derives the minimum row height from its height,
     * so changing it resizes rows.
     */
    static final Dimension SIZE = new Dimension(14, 10);

    private int level;
    private GradientPalette palette = GradientPalette.EMPTY;

    public GradientIndicator() {
        setPreferredSize(SIZE);
        setOpaque(false);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level, GradientPalette palette) {
        this.level = level;
        // A null palette falls back to EMPTY, so paintComponent never sets a null colour.
        this.palette = palette == null ? GradientPalette.EMPTY : palette;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics g) {
        // One less than the size, because drawRect covers w + 1 pixels, which keeps the right and
        // bottom outline edges inside the component.
        int w = getWidth() - 1;
        int h = getHeight() - 1;
        g.setColor(palette.getFill());
        g.fillRect(0, 0, w, h);
        g.setColor(palette.getOutline());
        g.drawRect(0, 0, w, h);
    }
}
