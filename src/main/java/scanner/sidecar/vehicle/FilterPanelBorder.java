/*
 * Border that fills a two-pixel strip at its left edge. The strip's colour is read from the filter
 * box's selected state at paint time, so the border follows the box without a listener.
 */
package scanner.sidecar.vehicle;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import veldaren.sidecar.ButtonUI2;
import veldaren.sidecar.SidecarToggleButton;

/**
 * Border of a column's filter panel: a line on the left in the colour of the filter box, bright
 * while the filter is on.
 */
class FilterPanelBorder extends AbstractBorder {
    private final SidecarToggleButton filterBox;

    FilterPanelBorder(SidecarToggleButton filterBox) {
        this.filterBox = filterBox;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        g.setColor(filterBox.isSelected() ? ButtonUI2.PRIMARY_COLOR : ButtonUI2.SECONDARY_COLOR);
        g.fillRect(x, y, 2, height);
    }

    @Override
    public Insets getBorderInsets(Component c) {
        // The left inset of 6 leaves 4 pixels between the 2-pixel strip and the content, and 4
        // pixels are kept free at the bottom.
        return new Insets(0, 6, 4, 0);
    }
}
