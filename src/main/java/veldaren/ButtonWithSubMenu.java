/*
 * Non-instantiable holder of client-property keys and of PrimaryButtonUI. That UI is a rounded
 * button look which, when installed, copies an Integer arc from ARC_LENGTH_KEY into the base
 * look's ARC_KEY. It skips its outline or focus painting when the matching property is
 * Boolean.TRUE.
 */
package veldaren;

import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

import veldaren.plaf.JtsRoundedButtonUI;

/**
 * Looks of the buttons that carry a sub-menu beside their main action.
 */
public final class ButtonWithSubMenu {

    /** Client property: Integer corner arc of a primary button, in pixels. */
    public static final String ARC_LENGTH_KEY = "BUTTON_ARC_LENGTH";
    /** Client property: Boolean.TRUE leaves the outline unpainted. */
    public static final String SUPPRESS_OUTLINE_KEY = "Button.suppressButtonOutline";
    /** Client property: Boolean.TRUE leaves the focus mark unpainted. */
    public static final String SUPPRESS_FOCUS_KEY = "SUPPRESS_FOCUS_EFFECT";

    private ButtonWithSubMenu() {
    }

    /**
     * Rounded look of the main (primary) button: the corner arc, outline and focus mark follow
     * the button's client properties above.
     */
    public static class PrimaryButtonUI extends JtsRoundedButtonUI {

        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            // The arc is read only at install time, so a property set later takes effect only when
            // the UI is installed again. A non-Integer value leaves the base arc unchanged.
            Object arc = c.getClientProperty(ARC_LENGTH_KEY);
            if (arc instanceof Integer) {
                c.putClientProperty(ARC_KEY, arc);
            }
        }

        @Override
        protected void paintOutline(Graphics2D g, AbstractButton b) {
            // Any value other than Boolean.TRUE, including null, keeps the usual painting.
            if (Boolean.TRUE.equals(b.getClientProperty(SUPPRESS_OUTLINE_KEY))) {
                return;
            }
            super.paintOutline(g, b);
        }

        @Override
        protected void paintFocus(Graphics2D g, AbstractButton b) {
            if (Boolean.TRUE.equals(b.getClientProperty(SUPPRESS_FOCUS_KEY))) {
                return;
            }
            super.paintFocus(g, b);
        }
    }
}
