/*
 * A button that flips a lock on each click, with one of two looks chosen in the constructor: an
 * icon-only look shared by all such buttons, or a per-button look that draws a two-line lock
 * label. The button holds the lock model, the label flag, the forced rollover and the highlight,
 * and the looks read them through package-level static accessors. A click flips the lock model,
 * which changes the label colour, the label text and the preferred width, so layout is redone.
 * Several painting and sizing branches also depend on PlafFlags.toggled, which changes the drawn
 * label, the width and the rollover rules.
 */
package veldaren.plaf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

import jutils.ColorScheme;

import trader.common.tag.LabelKeys;

import obtator.veldaren.plaf.PaintUtils;

/**
 * Blade button that locks and unlocks its container; each click flips the lock. With a label it
 * shows the lock state as text beside the icon, otherwise only the icon.
 */
public class BladeLockContainerButton extends JButton implements ActionListener {
    /** Holds the lock state: selected means locked. */
    private final LockModel lockModel = new LockModel();
    /**
     * Fixed at construction; it decides which look is installed and whether label space and text
     * are used.
     */
    private final boolean showingLabel;
    /**
     * When true, the labelled look paints as rolled over whatever the mouse does.
     */
    private boolean rolloverForced;
    /**
     * Read by both looks to switch to the lockable or locked background fill.
     */
    private boolean lockHighlighted;

    /**
     * A labelled button gets its own LockButtonUI because that look keeps an owner and measured
     * widths, while icon-only buttons share one instance.
     */
    public BladeLockContainerButton(Icon icon, boolean showingLabel) {
        super(icon);
        this.showingLabel = showingLabel;
        setUI(showingLabel ? new LockButtonUI(this)
                : IconOnlyButtonUI.createUI(this));
        // The button listens to itself, so every click, by mouse or by keyboard, flips the lock.
        addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The toggle model's selection is the lock state, and this is the only place the button
        // changes it.
        lockModel.setSelected(!lockModel.isSelected());
        // Revalidation is needed because the labelled look's preferred width depends on the lock
        // state.
        revalidate();
        repaint();
    }

    public boolean isLocked() {
        return lockModel.isLocked();
    }

    /** Keeps the button drawn as rolled over, e.g. while its container is hovered. */
    public void setRolloverForced(boolean forced) {
        rolloverForced = forced;
        repaint();
    }

    public void setLockHighlighted(boolean highlighted) {
        lockHighlighted = highlighted;
        repaint();
    }

    /**
     * Package-level accessors through which the nested looks read the state of the button they
     * paint.
     */
    static LockModel getLockModel(BladeLockContainerButton button) {
        return button.lockModel;
    }

    static boolean isShowingLabel(BladeLockContainerButton button) {
        return button.showingLabel;
    }

    static boolean isRolloverForced(BladeLockContainerButton button) {
        return button.rolloverForced;
    }

    static boolean isLockHighlighted(BladeLockContainerButton button) {
        return button.lockHighlighted;
    }

    /** Small font of the lock label. */
    static Font getLabelFont() {
        // Requires Label.font to be set in the UIManager; a 12 point label font gives a 10 point
        // lock label.
        Font font = UIManager.getFont("Label.font");
        return font.deriveFont(font.getSize2D() - 2f);
    }

    /**
     * Toggle model whose selected state is the lock.
     */
    static class LockModel extends JToggleButton.ToggleButtonModel {
        /**
         * Same value as isSelected, under a lock name.
         */
        boolean isLocked() {
            return isSelected();
        }
    }

    /**
     * The blade button UI class used for icon only display.
     */
    public static class IconOnlyButtonUI extends BladeButtonUI {

        /**
         * A separate singleton, because the static createUI here must not return the base class
         * instance. It is shared, so it keeps no per-button state.
         */
        private static final IconOnlyButtonUI instance2 = new IconOnlyButtonUI();

        /**
         * Returns the same shared look for every component passed in.
         */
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
            // When PlafFlags.toggled is set, the lockable fill is still used if isLockable holds,
            // and isLockable then counts every BladeLockContainerButton.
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
            // When PlafFlags.toggled is set, any BladeLockContainerButton counts, whether or not
            // its lock is highlighted; otherwise the highlight decides.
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

            // Without PlafFlags.toggled the result is the base rollover state or isLockable; with
            // it, only the base rollover state counts.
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

    /**
     * The blade button UI class used for extended label display.
     */
    static class LockButtonUI extends BladeButtonUI {

        /**
         * The button this look paints; its state is read through the static accessors.
         */
        final BladeLockContainerButton owner;
        /**
         * Width in pixels of the unlocked label text, measured once at construction.
         */
        private final int m_unlockedPrefWidth;

        private final int m_lockedPrefWidth;
        /**
         * Label widths are measured once here from JLabel preferred sizes, so later text changes are
         * not picked up. The widths are 0 when the button shows no label.
         */
        public LockButtonUI(final BladeLockContainerButton button) {
            super();
            // With PlafFlags.toggled set, both widths become 1 instead of being measured, as long
            // as a label shows.
            boolean toggled = PlafFlags.toggled;
    	    this.owner = button;

            m_unlockedPrefWidth = BladeLockContainerButton.isShowingLabel(button)
                    ? (toggled ? 1 : new JLabel(LabelKeys.UNLOCKED.text()).getPreferredSize().width) : 0;

            m_lockedPrefWidth = BladeLockContainerButton.isShowingLabel(button)
                    ? (toggled ? 1 : new JLabel(LabelKeys.LOCKED.text()).getPreferredSize().width) : 0;

        }

        /**
         * A forced rollover wins; otherwise the base rollover state decides.
         */
        @Override
        protected boolean isRollover2(JComponent c) {
            boolean toggled = PlafFlags.toggled;

    	    // With PlafFlags.toggled set, only the forced rollover counts and the base state is
    	    // not asked.
    	    boolean result = BladeLockContainerButton.isRolloverForced(owner);
    	    if(!toggled) {
    	        if (!result) {
                    result = super.isRollover2(c);
                    if(toggled) return result;
                    if (!result) {
                        return false;
                    }
                }
    	        result = true;
            }

    	    return result;
        }

        @Override
        protected void paintIcon(Graphics g, JComponent c, Rectangle iconRect) {
            // The shift applies only without PlafFlags.toggled, and it changes the passed
            // rectangle in place before the base look paints the icon.
            if (!PlafFlags.toggled) {
                if (BladeLockContainerButton.isShowingLabel(owner)) {
                    // Shifts the icon 2 px left to leave room for the label.
                    iconRect.x -= 2;
                }
            }
            super.paintIcon(g, c, iconRect);
        }

        @Override
        protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
            boolean toggled = PlafFlags.toggled;
            // Without a label nothing is drawn, even if the button has text.
            if (BladeLockContainerButton.isShowingLabel(owner)) {
                Font initFont = g.getFont();
                Color initColor = g.getColor();
                g.setFont(BladeLockContainerButton.getLabelFont());
                // The colour follows the lock state; the font and colour are restored after drawing.
                g.setColor(BladeLockContainerButton.getLockModel(owner).isLocked() ? ColorScheme.LOCKED_TEXT_COLOR : ColorScheme.UNLOCKED_TEXT_COLOR);

                // With PlafFlags.toggled set, only one line is drawn, and it shows the header text
                // instead of the lock state.
                String header = LabelKeys.LOCK_HEADER.text();
                String status = header;
                if (!toggled) {
                    // Header baseline at y + 6 with a text shift of 0, and the status line below it at
                    // y + 16. Both lines move together with getTextShiftOffset.
                    g.drawString(header, textRect.x + 2, textRect.y + 11 + getTextShiftOffset() - 5);
                    status = BladeLockContainerButton.getLockModel(owner).isLocked() ? LabelKeys.LOCKED.text() : LabelKeys.UNLOCKED.text();
                }
                // The status line moves by twice the text shift: with a shift of 1 it sits at y +
                // 18, while the header sits at y + 7.
                g.drawString(status, textRect.x + 2, textRect.y + 2 * (11 + getTextShiftOffset()) - 6);
                g.setColor(initColor);
                g.setFont(initFont);
            }
        }

        /**
         * Keeps the base height but replaces the width with the measured locked or unlocked label
         * width, plus 24 when a label shows. For example, a 40 px label gives 64. Without a label the
         * width is 0.
         */
        @Override
        public Dimension getPreferredSize(JComponent c) {
            // The base height is kept and only the width is replaced.
            final Dimension ds = super.getPreferredSize(c);
            boolean toggled = PlafFlags.toggled;
            if (!toggled) {
                // A locked button gets its width and label allowance here and returns at once; an
                // unlocked one falls through to the common allowance below.
                if (BladeLockContainerButton.getLockModel(owner).isLocked()) {
                    ds.width = m_lockedPrefWidth;
                    if(!toggled) {
                        if (BladeLockContainerButton.isShowingLabel(owner)) {
                            ds.width += 24;
                        }
                        return ds;
                    }
                }
                ds.width = m_unlockedPrefWidth;
            }

            // With PlafFlags.toggled set, the locked width is used whatever the lock state, so a
            // labelled button is 1 + 24 = 25 pixels wide.
            if(toggled) ds.width = m_lockedPrefWidth;

            if (BladeLockContainerButton.isShowingLabel(owner))
                ds.width += 24;
            return ds;
        }

        @Override
        protected void paintFill(AbstractButton b, Graphics2D g, Color background) {
            boolean toggled = PlafFlags.toggled;
            // With PlafFlags.toggled set, the base fill always runs.
            if(!toggled) {
                // A highlighted lock fills with the button's own background rather than the colour
                // passed in. The previous graphics colour is restored afterwards.
                if (BladeLockContainerButton.isLockHighlighted(owner)) {
                    Color c = g.getColor();
                    g.setColor(b.getBackground());
                    PaintUtils.fillLockedBackground(g, 0, 0, b.getWidth(), b.getHeight());
                    g.setColor(c);
                    return;
                }
            }
            super.paintFill(b, g, background);
        }
    }
}
