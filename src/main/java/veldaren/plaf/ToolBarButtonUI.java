/*
 * Decides when a rounded toolbar button paints its fill and outline, and carries a theme name for
 * other code to read.
 */
package veldaren.plaf;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Rounded look of toolbar buttons: the fill shows only while the button is rolled over or
 * pressed. The theme name is kept for the look of themed toolbars.
 */
public class ToolBarButtonUI extends JtsRoundedButtonUI {
    private String themeName = "";

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    @Override
    protected boolean isFilled(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // Selected buttons, such as toggles that are on, also stay filled; turning off content
        // area fill on the button suppresses the fill in every state.
        return b.isContentAreaFilled() && (b.getModel().isRollover() || b.getModel().isPressed() || b.isSelected());
    }

    @Override
    protected void paintOutline(java.awt.Graphics2D g, AbstractButton b) {
        // The outline uses the same test, so a resting button shows neither fill nor outline.
        if (isFilled(b)) {
            super.paintOutline(g, b);
        }
    }
}
