/*
 * Panel UI that paints the usual background, then a line in ColorScheme.BACKGROUND across the
 * bottom row.
 */
package scanner.sidecar.vehicle;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicPanelUI;

import jutils.ColorScheme;

/**
 * Look of a filter panel: its background with a separator line along the bottom.
 */
class FilterEditPanelUI extends BasicPanelUI {
    @Override
    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        g.setColor(ColorScheme.BACKGROUND);
        // Drawn at height - 1, so the line stays inside the component.
        g.drawLine(0, c.getHeight() - 1, c.getWidth(), c.getHeight() - 1);
    }
}
