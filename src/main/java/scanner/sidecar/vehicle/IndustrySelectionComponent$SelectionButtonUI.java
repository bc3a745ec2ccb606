/*
 * Button UI for the industry button: update fills the whole component with its background colour
 * and then paints the button on top, in place of the Metal update.
 */
package scanner.sidecar.vehicle;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.metal.MetalButtonUI;

/**
 * Paints the industry button flat in its own background color (no Metal gradient).
 */
class IndustrySelectionComponent$SelectionButtonUI extends MetalButtonUI {
    final IndustrySelectionPanel owner;

    IndustrySelectionComponent$SelectionButtonUI(IndustrySelectionPanel owner) {
        this.owner = owner;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // The fill runs even when the button is not opaque, so a background colour set on it
        // always shows.
        g.setColor(c.getBackground());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        paint(g, c);
    }
}
