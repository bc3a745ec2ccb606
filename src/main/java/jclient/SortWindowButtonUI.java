/*
 * A Swing button UI that draws no background normally and fills the button's whole bounds while it
 * is hovered or pressed.
 */
package jclient;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;

/** The flat look of the small buttons of tool windows (sort, close): only a pressed or rolled-over button is shaded. */
public class SortWindowButtonUI extends BasicButtonUI {

    @Override
    public void installDefaults(AbstractButton button) {
        super.installDefaults(button);
        button.setContentAreaFilled(false);
        // Rollover must be enabled, or isRollover never turns true and the hover shade never
        // appears.
        button.setRolloverEnabled(true);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        ButtonModel model = ((AbstractButton) c).getModel();
        if (model.isPressed() || model.isRollover()) {
            // Pressed is tested first, so a button both pressed and hovered gets the shadow
            // colour.
            g.setColor(UIManager.getColor(model.isPressed() ? "Button.shadow" : "Button.light"));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        // The shade is drawn before super.paint so the text and icon land on top of it.
        super.paint(g, c);
    }
}
