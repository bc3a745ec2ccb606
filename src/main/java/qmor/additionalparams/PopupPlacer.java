/*
 * Clamps the popup's bounds into the anchor's screen minus its insets, such as a taskbar, keeping
 * the popup's size and moving it only as far as needed.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * Keeps the popup placed at its anchor inside the usable area of the anchor's screen.
 */
class PopupPlacer {
    final AttachedPopup popup;
    final Component anchor;

    PopupPlacer(AttachedPopup popup, Component anchor) {
        this.popup = popup;
        this.anchor = anchor;
    }

    void place() {
        GraphicsConfiguration gc = anchor.getGraphicsConfiguration();
        // An anchor not yet in a displayable hierarchy has no configuration, and the popup is then
        // left where it is.
        if (gc == null) {
            return;
        }
        // Screen bounds are in virtual-desktop coordinates, so on a second monitor x and y may be
        // non-zero or negative.
        Rectangle screen = gc.getBounds();
        Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(gc);
        screen.x += insets.left;
        screen.y += insets.top;
        screen.width -= insets.left + insets.right;
        screen.height -= insets.top + insets.bottom;
        Rectangle bounds = popup.getBounds();
        // Example: usable width 1920 from x 0, popup at x 1800 and 300 wide gives min(1800, 1620)
        // = 1620. A popup wider than the screen gets a negative upper limit, and the max puts its
        // left edge at screen.x.
        bounds.x = Math.max(screen.x, Math.min(bounds.x, screen.x + screen.width - bounds.width));
        // Example: 1080 high with a 40 bottom inset gives 1040, so a popup 200 high at y 900 moves
        // to min(900, 840) = 840.
        bounds.y = Math.max(screen.y, Math.min(bounds.y, screen.y + screen.height - bounds.height));
        popup.setBounds(bounds);
    }
}
