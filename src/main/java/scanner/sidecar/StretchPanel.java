/*
 * A JPanel that only passes its layout manager to the superclass.
 */
package scanner.sidecar;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * A panel of a StackLayout that takes the width the other children give it and does not widen
 * the stack itself.
 */
public class StretchPanel extends JPanel {

    public StretchPanel(LayoutManager layout) {
        super(layout);
    }
}
