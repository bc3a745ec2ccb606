/*
 * A Metal button UI whose empty overrides suppress the pressed shading and the focus rectangle.
 * All other painting is left to MetalButtonUI, and the owner component is only stored.
 */
package scanner.sidecar.vehicle;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalButtonUI;

class NoPaintButtonUI extends MetalButtonUI {
    final java.awt.Component owner;

    NoPaintButtonUI(java.awt.Component owner) {
        this.owner = owner;
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
    }

    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }
}
