package pelbetec;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import jclient.ClientApp;

import jutils.ArrayUtils;

/**
 * Popup menu with one item for each hotkey of a manager; an item runs its action on the component
 * the menu was made for.
 */
public class HotkeyPopupMenu extends JPopupMenu {
    private static final long serialVersionUID = 1L;

    public HotkeyPopupMenu(HotkeyMgr mgr, Component target) {
        for (Hotkey hotkey : mgr.getHotkeys()) {
            HotkeyAction action = hotkey.getAction();
            JMenuItem item = new JMenuItem(action.getDisplayName());
            item.addActionListener(e -> run(action, target));
            add(item);
        }
    }

    private static void run(HotkeyAction action, Component target) {
        try {
            action.perform(ClientApp.getInstance(), target);
        } catch (HotkeyException he) {
            ArrayUtils.warn(he.toString());
        }
    }
}
