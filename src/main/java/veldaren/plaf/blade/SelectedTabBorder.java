/*
 * Bottom border for the tab pane: the MatteBorder insets draw a one-pixel line in the given colour
 * along the bottom edge. A black segment is then drawn over that line beneath the selected tab
 * button, which is found through the pane UI's tab bar.
 */
package veldaren.plaf.blade;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;
import javax.swing.border.MatteBorder;

import veldaren.plaf.TabPaneUi;

public class SelectedTabBorder extends MatteBorder {

    private final TabPaneUi paneUi;

    public SelectedTabBorder(TabPaneUi paneUi, Color color) {
        super(0, 0, 1, 0, color);
        this.paneUi = paneUi;
    }

    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    	super.paintBorder(c, g, x, y, width, height);
        if (paneUi.getTabBar() == null) {
            return;
        }

        TabButton button = paneUi.getTabBar().getTabButton(
                paneUi.getTabBar().getController().getSelectedIndex());
        if (button == null) {
            return;
        }

        if (!button.isShowing()) {
            return;
        }

        // Bounds are converted from the button's parent into the pane's coordinates; a button at x
        // 40 and width 60 gets a line from x 41 to 98 on the bottom row.
        Rectangle rect = button.getBounds();
        rect = SwingUtilities.convertRectangle(button.getParent(), rect,
                paneUi);
        g.setColor(Color.BLACK);
        g.drawLine(rect.x + 1, height-1, rect.x + rect.width - 2, height-1);
    }

}
