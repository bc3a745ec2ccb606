/*
 * Gives buttons a flat look. All buttons share one UI instance, and each gets a 1-pixel empty
 * border when the UI is installed. The fill is a gradient over the whole button, and background,
 * focus and outline painting are left empty. When a selected button's icon differs in height from
 * its normal icon, the icon is shifted so it stays vertically centred.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

import obtator.veldaren.plaf.PaintUtils;

/**
 * The blade button UI class.
 *
 */
public class BladeButtonUI extends JtsRoundedButtonUI {

    private static final Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

    /**
     * Ignores c and returns the single shared instance.
     */
    public static ButtonUI createUI(JComponent c) {
        return instance;
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        installBorder(c);
    }

    protected void installBorder(JComponent c) {
        c.setBorder(emptyBorder);
    }

    @Override
    protected void paintBackground(Graphics g, JComponent c) {
    }

    @Override
    protected void paintFill(AbstractButton b, Graphics2D g, Color background) {
            // Fills the button's full bounds from (0,0) with the gradient, regardless of the
            // background colour passed in.
            PaintUtils.paintGradient(new Rectangle(0, 0, b.getWidth(), b.getHeight()), g, false);
    }

    @Override
    protected boolean isRollover2(JComponent c) {
        AbstractButton b = (AbstractButton) c;
        // Rollover is read straight from the button model.
        return b.getModel().isRollover();
    }

    @Override
    protected void paintFocus(Graphics2D g, AbstractButton b) {
    }

    @Override
    protected void paintOutline(Graphics2D g, AbstractButton b) {
    }

    /**
     * Static fields initialize in textual order, so emptyBorder already exists here. Because every
     * button gets this one object, the UI must keep no per-button state.
     */
    private static final JtsRoundedButtonUI instance = new BladeButtonUI();

    /** Shifts the icon of a selected, vertically centred button so that a selected icon of another height stays centred. */
    @Override
    protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
        boolean toggled = PlafFlags.toggled;
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();
        // While the shared PlafFlags switch is set, no icon is painted.
        if (toggled)
            return;
        if (model.isSelected() && b.getVerticalAlignment() == SwingConstants.CENTER) {
            Icon icon = b.getIcon();
            Icon selectedIcon = b.getSelectedIcon();
            if (icon != null && selectedIcon != null) {
                int iconHeight = icon.getIconHeight();
                int selectedIconHeight = selectedIcon.getIconHeight();
                if (iconHeight != selectedIconHeight) {
                    // Example: an icon 16 high and a selected icon 20 high give (20-16)/2 = 2, so
                    // the icon moves up 2 pixels. A difference of 5 also gives 2, because of
                    // integer division.
                    iconRect.y -= (selectedIconHeight - iconHeight) / 2;
                }
            }
        }
        super.paintIcon(g, c, iconRect);
    }
}
