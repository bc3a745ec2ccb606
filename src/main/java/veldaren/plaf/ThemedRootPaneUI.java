/*
 * Keeps a chosen background colour and applies it to the root pane and its content pane when the
 * UI is installed or the colour changes, in whichever order those happen.
 */
package veldaren.plaf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane look that paints the window in a background colour of choice.
 */
public class ThemedRootPaneUI extends BasicRootPaneUI {
    private JRootPane root;
    private Color background;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        root = (JRootPane) c;
        applyBackground();
    }

    public void setBackgroundColor(Color color) {
        background = color;
        applyBackground();
    }

    private void applyBackground() {
        // Before installUI there is no root, and before setBackgroundColor there is no colour;
        // whichever of the two calls comes second applies both.
        if (root == null || background == null) {
            return;
        }
        root.setBackground(background);
        root.getContentPane().setBackground(background);
        root.repaint();
    }
}
