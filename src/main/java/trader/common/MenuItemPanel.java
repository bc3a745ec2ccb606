/*
 * Lays out a ScrollableMenu's items for its scroll pane, acting as a Scrollable. The preferred
 * viewport height is capped at half the height of the menu's screen, one scroll unit is the height
 * of the first item, and one block is the visible height.
 */
package trader.common;

import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.Scrollable;

/**
 * The panel of a ScrollableMenu's items: scrolls one item at a time, and asks for no more height
 * than half the screen the menu is on, so a long menu scrolls instead of running off screen.
 */
class MenuItemPanel extends JPanel implements Scrollable {
    final ScrollableMenu menu;

    /** @param tag unused */
    MenuItemPanel(ScrollableMenu menu, Object tag) {
        this.menu = menu;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        Dimension size = getPreferredSize();
        GraphicsConfiguration screen = this.menu.getGraphicsConfiguration();
        // Before the menu has a graphics configuration, the default toolkit's screen is used; on a
        // 1080-pixel screen the cap is 540, so a 900-pixel item list reports 540 and scrolls,
        // while a 300-pixel list reports 300.
        int maxHeight = (screen == null ? java.awt.Toolkit.getDefaultToolkit().getScreenSize().height
                : screen.getBounds().height) / 2;
        return new Dimension(size.width, Math.min(size.height, maxHeight));
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction) {
        // Assumes the items are of equal height; with no items it returns 1, so a scroll still
        // moves.
        return getComponentCount() == 0 ? 1 : getComponent(0).getHeight();
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction) {
        return visible.height;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
        // Tracking the width stretches the items across the viewport.
        return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
        // Not tracking the height lets the panel grow taller than the capped viewport, which is
        // what makes it scroll.
        return false;
    }
}
