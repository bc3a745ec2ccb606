/*
 * Fills the header background under any renderer component that is not an opaque JComponent.
 */
package veldaren.plaf;

import java.awt.Component;

import javax.swing.JComponent;

/**
 * Table header that fills the background of cells whose renderer is not opaque, so every cell
 * shows the header background.
 */
public class JtsTableHeaderUI extends JtsLFTableHeaderUI {

    @Override
    protected boolean paintsBackground(Component component) {
        // A component that is not a JComponent reports no opacity here, so it always gets the
        // fill.
        return !(component instanceof JComponent) || !((JComponent) component).isOpaque();
    }
}
