package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics2D;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

import obtator.veldaren.plaf.PaintUtils;

/**
 * The blade button UI class used for icon only display.
 */
public class BladeLockContainerButton$IconOnlyButtonUI extends BladeButtonUI {

    /**
     * A separate singleton, because the static createUI here must not return the base class
     * instance. It is shared, so it keeps no per-button state.
     */
    private static final BladeLockContainerButton$IconOnlyButtonUI instance2 = new BladeLockContainerButton$IconOnlyButtonUI();

    public static ButtonUI createUI(JComponent c) {
        return instance2;
    }

    @Override
    protected void installBorder(JComponent c) {
        // Same as the base border but with no bottom inset.
        Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 0, 1);
        c.setBorder(emptyBorder);
    }

    @Override
    protected void paintFill(AbstractButton b, Graphics2D g, Color background) {
        boolean toggled = PlafFlags.toggled;
        // Highlighted lockable buttons use the lockable fill in the background colour. The
        // previous graphics colour is restored afterwards.
        if(!toggled && isLockable(b)) {
            Color c = g.getColor();
            g.setColor(background);
            PaintUtils.fillLockableBackground(g, 0, 0, b.getWidth(), b.getHeight());
            g.setColor(c);
        } else {
            super.paintFill(b, g, background);
        }
    }

    /**
     * True only for a BladeLockContainerButton whose lock is highlighted.
     */
    private boolean isLockable(AbstractButton button) {
        boolean toggled = PlafFlags.toggled;
        boolean lockable = button instanceof BladeLockContainerButton;
        if(!toggled) {
            if (!lockable) {
                return false;
            }
            lockable = BladeLockContainerButton.isLockHighlighted((BladeLockContainerButton)button);
        }
        if(toggled) return lockable;
        if(lockable) return true;
        return false;
    }

    /**
     * A highlighted lockable button paints as rolled over even when the mouse is not over it.
     */
    @Override
    protected boolean isRollover2(JComponent c) {
        boolean toggled = PlafFlags.toggled;
        AbstractButton b = (AbstractButton) c;

        boolean result = super.isRollover2(c);
        if(!toggled) {
            if (!result) {
                result = isLockable(b);
                if(toggled) return result;
                if (!result) {
                    return false;
                }
            }
            result = true;
        }
        if(toggled) return result;
        return true;
    }
}
