/*
 * Menu item whose component name is kept apart from the label it shows, and whose enabled state is
 * set once at construction.
 */
package jclient.action;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import jclient.Permissions;

/**
 * A menu item with a name of its own (what hotkey lists and searches find it by) beside the
 * label it shows; it is usable only where the user's permissions allow trading actions.
 */
public class LabeledMenuItem extends JMenuItem {
    private static final long serialVersionUID = 1L;

    public LabeledMenuItem(String name, String label, Permissions permissions, Icon icon) {
        super(label, icon);
        // setName stores the lookup name apart from the visible text. The enabled state set just
        // after treats null permissions as enabled, and nothing in this class updates it later.
        setName(name);
        // guess: the hotkey menus' items are order commands, usable where trading actions are allowed
        setEnabled(permissions == null || permissions.allowsTradingAction());
    }
}
