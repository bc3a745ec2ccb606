/*
 * Paints buttons as rounded rectangles over Swing's basic button painting. paint turns
 * antialiasing on and paints in a fixed order: the surface behind the button, the rounded fill,
 * BasicButtonUI's icon and text, the outline, then the focus ring. At the end it restores the
 * earlier antialiasing hint. The corner arc comes from the ARC_KEY client property or from the
 * height times getArcRatio, and the fill colour follows the model's pressed, selected and rollover
 * states. installUI makes the button non-opaque so the corners outside the rounded shape show what
 * lies behind.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Swing's basic button with a rounded fill and outline. Each step of the painting is a hook a
 * subclass may replace: the background behind the button, the fill, the outline and the focus
 * mark; icon, text and pressed state are painted as in BasicButtonUI.
 */
public class JtsRoundedButtonUI extends BasicButtonUI {
    /** Client property of a button: an Integer corner arc in pixels, used instead of the ratio. */
    public static final String ARC_KEY = "JtsRoundedButtonUI.arc";

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // installProperty only changes opacity the program has not set itself, so a button the
        // program made opaque keeps painting the full rectangle behind it.
        LookAndFeel.installProperty(c, "opaque", Boolean.FALSE);
        // A border the program set is kept; no border, or one from the look and feel, is replaced
        // by createBorder's padding.
        if (c.getBorder() == null || c.getBorder() instanceof UIResource) {
            c.setBorder(createBorder());
        }
    }

    protected Border createBorder() {
        // Padding only, 2 pixels top and bottom and 6 left and right; the visible outline is drawn
        // by paintOutline.
        return BorderFactory.createEmptyBorder(2, 6, 2, 6);
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        Graphics2D g2 = (Graphics2D) g;
        // Saved so the Graphics goes back to the caller with its own antialiasing setting.
        Object hint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        paintBackground(g, c);
        paintButtonBackground(b, g2, getComponentBackground(c));
        // Icon and text come from BasicButtonUI and lie over the fill; outline and focus come
        // after, so they stay on top.
        super.paint(g, c);
        paintOutline(g2, b);
        // The ring only appears on a focused button that asks for focus painting.
        if (b.isFocusPainted() && b.hasFocus()) {
            paintFocus(g2, b);
        }
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
    }

    /**
     * Fills the whole component with the background behind the button when it is opaque.
     */
    protected void paintBackground(Graphics g, JComponent c) {
        if (c.isOpaque()) {
            g.setColor(getComponentBackground(c));
            // Fills the full rectangle, corners included.
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
    }

    /**
     * Hook between paint and the rounded fill; by default it passes straight to paintBackground.
     */
    protected void paintButtonBackground(AbstractButton b, Graphics2D g, Color color) {
        paintBackground(b, g, color);
    }

    /**
     * Paints the rounded fill when the button's content area is filled; color is the background
     * behind the button.
     */
    protected void paintBackground(AbstractButton b, Graphics2D g, Color color) {
        // With contentAreaFilled false nothing is filled, so only the outline and content show.
        if (isFilled(b)) {
            paintFill(b, g, getFillColor(b));
        }
    }

    protected void paintFill(AbstractButton b, Graphics2D g, Color background) {
        int arc = getArc(b);
        g.setColor(background);
        // Width and height minus one keep the shape inside the component's last pixel row and
        // column.
        g.fillRoundRect(0, 0, getComponentWidth(b) - 1, b.getHeight() - 1, arc, arc);
    }

    protected void paintOutline(Graphics2D g, AbstractButton b) {
        if (!b.isBorderPainted()) {
            return;
        }
        int arc = getArc(b);
        g.setColor(getBorderColor(b));
        g.drawRoundRect(0, 0, getComponentWidth(b) - 1, b.getHeight() - 1, arc, arc);
    }

    protected void paintFocus(Graphics2D g, AbstractButton b) {
        int arc = getArc(b);
        g.setColor(getFocusColor());
        // Inset one pixel on every side so it lies just inside the outline. Example: a 60 by 24
        // button gets a ring at (1,1), 57 wide and 21 high.
        g.drawRoundRect(1, 1, getComponentWidth(b) - 3, b.getHeight() - 3, arc, arc);
    }

    /**
     * The outline and focus mark are painted by paintOutline and paintFocus instead.
     */
    @Override
    protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect, Rectangle textRect, Rectangle iconRect) {
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
        // Only an enabled button with a non-null getTextColor is drawn here; otherwise
        // BasicButtonUI paints the text.
        Color color = getTextColor();
        if (color != null && b.getModel().isEnabled()) {
            g.setColor(color);
            g.setFont(b.getFont());
            int index = b.getDisplayedMnemonicIndex();
            // The baseline is the text rectangle's top plus the font ascent, and both coordinates
            // are moved by getTextShiftOffset; the mnemonic character is underlined.
            javax.swing.plaf.basic.BasicGraphicsUtils.drawStringUnderlineCharAt(b, (Graphics2D) g, text, index,
                    textRect.x + getTextShiftOffset(), textRect.y + g.getFontMetrics().getAscent() + getTextShiftOffset());
            return;
        }
        super.paintText(g, b, textRect, text);
    }

    /**
     * Colour of the text of an enabled button; null keeps the button's foreground.
     */
    protected Color getTextColor() {
        return null;
    }

    /** Corner arc as a share of the button's height. */
    protected float getArcRatio() {
        return 0.4f;
    }

    private int getArc(AbstractButton b) {
        Object arc = b.getClientProperty(ARC_KEY);
        if (arc instanceof Integer) {
            // An Integer set by the program wins over the ratio.
            return (Integer) arc;
        }
        // Example: a 24 pixel high button with ratio 0.4 gets round(9.6) = 10.
        return Math.round(b.getHeight() * getArcRatio());
    }

    protected boolean isFilled(JComponent c) {
        return ((AbstractButton) c).isContentAreaFilled();
    }

    protected boolean isRollover2(JComponent c) {
        return ((AbstractButton) c).getModel().isRollover();
    }

    /**
     * Pressed buttons take the look's selection colour, rolled-over ones a brighter background.
     */
    protected Color getFillColor(AbstractButton b) {
        // A button that is armed and pressed, or selected, takes Button.select, or a darker
        // background when the look has none. This test runs before the rollover test, so pressed
        // wins.
        if (b.getModel().isArmed() && b.getModel().isPressed() || b.isSelected()) {
            Color select = UIManager.getColor("Button.select");
            return select != null ? select : b.getBackground().darker();
        }
        if (isRollover2(b)) {
            return b.getBackground().brighter();
        }
        return b.getBackground();
    }

    protected Color getBorderColor(AbstractButton b) {
        Color c = UIManager.getColor("Button.shadow");
        // Grey when the look defines no Button.shadow.
        return c != null ? c : Color.GRAY;
    }

    private Color getFocusColor() {
        Color c = UIManager.getColor("Button.focus");
        // Blue when the look defines no Button.focus.
        return c != null ? c : Color.BLUE;
    }

    /**
     * Every shape takes its width from here, so a subclass can narrow the painted area without
     * resizing the component.
     */
    protected int getComponentWidth(Component c) {
        return c.getWidth();
    }

    /**
     * Whether the button gets the custom pressed background of toolbar buttons: true on a tool
     * bar.
     */
    protected boolean drawCustomBackground(AbstractButton b) {
        // True for a button anywhere inside a JToolBar, not only a direct child.
        return SwingUtilities.getAncestorOfClass(JToolBar.class, b) != null;
    }

    /**
     * Whether the colour was set by the program rather than taken from the look and feel.
     */
    protected boolean isJtsColor(Color c) {
        // UIResource colours come from the look and feel; any other non-null colour was set by the
        // program.
        return c != null && !(c instanceof UIResource);
    }

    /**
     * The colour with its brightness scaled by the factor, hue and saturation kept.
     */
    protected Color shade(Color c, float factor) {
        float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        // Brightness is capped at 1, so a factor above 1 cannot overflow. Example: brightness 0.6
        // times 2 gives 1.0.
        return Color.getHSBColor(hsb[0], hsb[1], Math.min(1f, hsb[2] * factor));
    }

    /** Background behind the button: its parent's, or its own without a parent. */
    protected Color getComponentBackground(JComponent c) {
        // This colour shows outside the rounded corners and is painted there by paintBackground
        // when the button is opaque.
        return c.getParent() != null ? c.getParent().getBackground() : c.getBackground();
    }
}
