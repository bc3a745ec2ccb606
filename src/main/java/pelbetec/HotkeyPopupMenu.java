/*
 * A popup menu of hotkey actions, either filled by the caller or built from a manager's hotkeys
 * for one target component.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import jutils.ArrayUtils;

import veldaren.ThemedPopupMenu;

/**
 * Themed popup menu of hotkey actions: made empty, its items (hotkey action menu items) are added
 * to it; made for a manager, it has one item for each hotkey of the manager, which runs its action
 * on the component the menu was made for.
 */
public class HotkeyPopupMenu extends ThemedPopupMenu {
    private static final long serialVersionUID = 1L;

    /** An empty menu: the caller adds its items. */
    public HotkeyPopupMenu() {
        super();
    }

    public HotkeyPopupMenu(HotkeyMgr mgr, Component target) {
        // There is one item per hotkey, in list order, labelled with the action's display name;
        // the bound key is not shown.
        for (Hotkey hotkey : mgr.getHotkeys()) {
            HotkeyAction action = hotkey.getAction();
            JMenuItem item = new JMenuItem(action.getDisplayName());
            // The lambda captures this action and target, so the item runs the action on the
            // component the menu was built for.
            item.addActionListener(e -> run(action, target));
            add(item);
        }
    }

    private static void run(HotkeyAction action, Component target) {
        // An action that refuses is only warned about.
        try {
            action.perform(ClientApp.getInstance(), target);
        } catch (HotkeyException he) {
            ArrayUtils.warn(he.toString());
        }
    }
}
