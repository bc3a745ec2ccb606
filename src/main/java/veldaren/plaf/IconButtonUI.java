/*
 * Button look that paints only its own rounded background and the icon: installUI turns off
 * opacity, focus painting and content-area fill, so the basic painting adds nothing else. paint
 * antialiases the background alone, then passes the button's state, worked out from its model, to
 * paintIcon. Subclasses can change the corner radius or paint the icon differently for each state.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Look of a small icon-only button: a rounded background while rolled over or pressed, and the
 * icon centred on it.
 */
public class IconButtonUI extends BasicButtonUI {
    /**
     * Values passed to paintIcon; stateOf returns nothing else.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_ROLLOVER = 1;
    public static final int STATE_PRESSED = 2;
    public static final int STATE_DISABLED = 3;

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
        ((AbstractButton) c).setFocusPainted(false);
        ((AbstractButton) c).setContentAreaFilled(false);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Graphics2D g2 = (Graphics2D) g;
        Object hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        paintBackground(g, c);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
        // Antialiasing is restored before the icon, so icons are drawn with the caller's hint.
        paintIcon(g, c, stateOf((AbstractButton) c));
    }

    private static int stateOf(AbstractButton b) {
        ButtonModel model = b.getModel();
        // Disabled wins over every other state; pressed also needs the model armed, so a press
        // dragged off the button shows as rollover or normal.
        if (!model.isEnabled()) {
            return STATE_DISABLED;
        }
        if (model.isArmed() && model.isPressed()) {
            return STATE_PRESSED;
        }
        return model.isRollover() ? STATE_ROLLOVER : STATE_NORMAL;
    }

    /**
     * Fills a rounded rectangle in the button's background while it is rolled over or pressed.
     */
    protected void paintBackground(Graphics g, JComponent c) {
        ButtonModel model = ((AbstractButton) c).getModel();
        // Unlike stateOf, a press counts here without arming, so a pressed button that the mouse
        // has left still gets the darker fill.
        if (!model.isRollover() && !model.isPressed()) {
            return;
        }
        // Radius 3 gives an arc of 6, but a 4x4 button caps it at 4, which makes the fill fully
        // round.
        int arc = Math.min(2 * getCornerRadius(c), Math.min(c.getWidth(), c.getHeight()));
        Color bg = c.getBackground();
        g.setColor(model.isPressed() ? bg.darker() : bg);
        g.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, arc, arc);
    }

    /** Corner radius of the background; larger values are capped at a full round. */
    protected int getCornerRadius(JComponent c) {
        return 3;
    }

    /**
     * Paints the button's icon (its disabled icon when disabled) in the middle.
     * @param state one of the STATE_ constants
     */
    protected void paintIcon(Graphics g, Component c, int state) {
        AbstractButton b = (AbstractButton) c;
        // Falls back to the normal icon when no disabled icon is set.
        Icon icon = state == STATE_DISABLED && b.getDisabledIcon() != null ? b.getDisabledIcon() : b.getIcon();
        if (icon != null) {
            // A 16 pixel icon on a 24 pixel button is drawn at offset 4; an icon larger than the
            // button gets a negative offset.
            icon.paintIcon(c, g, (c.getWidth() - icon.getIconWidth()) / 2, (c.getHeight() - icon.getIconHeight()) / 2);
        }
    }
}
