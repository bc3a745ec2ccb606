/*
 * Paints a sidecar toggle button as a filled rounded rectangle, then lets the basic UI draw the
 * text and icon on top. The fill comes from getBackgroundPaint, given the button's toggled state;
 * subclasses can change the paint or turn on the outline through isMarked.
 */
package veldaren.sidecar;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Rounded look of the sidecar's toggle buttons: the primary colour while toggled, the secondary
 * otherwise, with a light outline on a marked button.
 */
public class ButtonUI2 extends BasicButtonUI {
    public static final Color PRIMARY_COLOR = new Color(0x3C6EB4);
    public static final Color SECONDARY_COLOR = new Color(0x5A5A5A);
    private static final Color MARK_COLOR = new Color(0xF0F0F0);
    private static final int ARC = 8;

    /**
     * The toggled state is read from this button, not from the painted component's model.
     */
    private final SidecarToggleButton button;

    public ButtonUI2(SidecarToggleButton button) {
        this.button = button;
    }

    protected SidecarToggleButton getButton() {
        return button;
    }

    /**
     * Whether the button gets the mark outline; none by default.
     */
    protected boolean isMarked() {
        return false;
    }

    protected Paint getBackgroundPaint(boolean isSelected) {
        return isSelected ? PRIMARY_COLOR : SECONDARY_COLOR;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        Graphics2D g2 = (Graphics2D) g;
        // The Graphics is not copied, so the hint is saved here and restored afterwards to leave
        // other painting unchanged.
        Object hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Paint paint = getBackgroundPaint(button.isToggled());
        // Rollover brightens only a plain Color; any other Paint is used as it is.
        g2.setPaint(b.getModel().isRollover() && paint instanceof Color ? ((Color) paint).brighter() : paint);
        // One pixel smaller in each direction so the outline drawn with the same bounds stays
        // inside the component.
        g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ARC, ARC);
        if (isMarked()) {
            g2.setColor(MARK_COLOR);
            g2.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ARC, ARC);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
        // Runs after the hint is restored, so text and icon are painted with the caller's setting.
        super.paint(g, c);
    }
}
