/*
 * A focusless action button whose tooltip and icon are set after the action's own, keeping a
 * reference to the new-window item button it belongs to.
 */
package jtoolbar;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.plaf.ComponentUI;

import trader.action.TradeAction;

/**
 * Toolbar button of an action beside a new-window item button. Its look is the one
 * {@link #createButtonUI()} makes, and it keeps that look when the look and feel changes.
 */
class LegendBox extends JButton {

    final NewWindowItemButton owner;

    LegendBox(NewWindowItemButton owner, TradeAction action, String toolTip, Icon icon) {
        super(action);
        this.owner = owner;
        setToolTipText(toolTip);
        setIcon(icon);
        setFocusable(false);
    }

    /** The look of the button: the main window's toolbar button look. */
    protected ComponentUI createButtonUI() {
        return new MainWinToolbarButtonUI();
    }

    @Override
    public void updateUI() {
        // JButton's constructor already calls updateUI before owner is assigned, so createButtonUI
        // and any override of it must not depend on owner.
        setUI(createButtonUI());
    }
}
