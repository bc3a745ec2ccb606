package jclient.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

/**
 * The menu bar of a client window: its top-level action menus, in the order they were added.
 */
public class ActionMenuBar extends JMenuBar {

    /** The action menus on the bar, left to right. */
    public List<ActionMenu> getMenus() {
        List<ActionMenu> menus = new ArrayList<ActionMenu>();
        for (int i = 0; i < getMenuCount(); i++) {
            if (getMenu(i) instanceof ActionMenu) {
                menus.add((ActionMenu) getMenu(i));
            }
        }
        return menus;
    }
}
