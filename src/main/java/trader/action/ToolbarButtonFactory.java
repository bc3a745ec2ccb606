/*
 * Builds a toolbar entry for an action set: a button whose click pops up the set's items as a
 * menu, placed in either the main or the menu slot of the entry.
 */
package trader.action;

import javax.swing.JButton;

import jtoolbar.ToolbarButton;

import trader.common.ButtonConfig;

/**
 * Makes the toolbar entries of action sets: a button with the set's icon and title that opens the
 * menu of its actions.
 */
public final class ToolbarButtonFactory {

    private ToolbarButtonFactory() {
    }

    /**
     * @param asMenu true to place the button as the entry's menu button (the entry has no main
     *            button), false to place it as the main button
     */
    public static ToolbarButton create(ButtonConfig config, String title, ActionContainer set, boolean asMenu) {
        // A null config gives a button without an icon.
        JButton button = new JButton(config == null ? null : config.getIcon());
        button.setToolTipText(title);
        // The set's items are read on each click, so the menu shows the set as it is at that
        // moment.
        button.addActionListener(e -> ActionToolbarButton.showMenu(button, set.getItems(), set, null));
        ToolbarButton entry = asMenu ? new ToolbarButton(null, button) : new ToolbarButton(button, null);
        // The enabled state is copied once, at creation; later changes to the set do not reach the
        // entry here.
        entry.setEnabled(set.isEnabled());
        return entry;
    }
}
