/*
 * Runs the plain border layout, then, unless fillVertical is set, cuts the west and east
 * components down to their preferred height, keeping the position and width it gave them.
 */
package veldaren.wintab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;

/**
 * Border layout whose west and east components keep their preferred height, at the top, unless
 * fillVertical is set; then they fill the height as in a plain border layout.
 */
public class WintabBorderLayout extends BorderLayout {
    private boolean fillVertical;

    public void setFillVertical(boolean fillVertical) {
        this.fillVertical = fillVertical;
    }

    @Override
    public void layoutContainer(Container target) {
        super.layoutContainer(target);
        if (fillVertical) {
            return;
        }
        for (String side : new String[] {WEST, EAST}) {
            Component c = getLayoutComponent(side);
            if (c != null) {
                // Only shrinks: in a 200-pixel-high region a preferred height of 150 gives 150,
                // while 250 stays 200.
                c.setSize(c.getWidth(), Math.min(c.getHeight(), c.getPreferredSize().height));
            }
        }
    }
}
