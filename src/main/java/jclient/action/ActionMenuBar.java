/*
 * Builds a window's menu bar in two passes. Every given menu is first registered with the window's
 * MenuRegistry, and only then are the registry's top-level menus added to the bar, in registration
 * order.
 */
package jclient.action;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;

/**
 * The menu bar of a client window: its top-level action menus, in the order they were added.
 */
public class ActionMenuBar extends JMenuBar {

    /**
     * The menu bar of the window: each menu is registered as the window's menu of its kind (so the
     * main menu finds the export/import menu it shows), and the top-level ones go on the bar.
     */
    public static ActionMenuBar create(jclient.ClientWindow window, ActionMenu... menus) {
        ActionMenuBar bar = new ActionMenuBar();
        for (ActionMenu menu : menus) {
            // Registration is keyed by class, so when two menus of one class are given, only the
            // later one stays in the registry.
            window.getMenuRegistry().register(menu);
        }
        for (ActionMenu menu : window.getMenuRegistry().getTopLevelMenus()) {
            bar.add(menu);
        }
        return bar;
    }

    /** The action menus on the bar, left to right. */
    public List<ActionMenu> getMenus() {
        List<ActionMenu> menus = new ArrayList<ActionMenu>();
        for (int i = 0; i < getMenuCount(); i++) {
            // Components on the bar that are not ActionMenus are skipped.
            if (getMenu(i) instanceof ActionMenu) {
                menus.add((ActionMenu) getMenu(i));
            }
        }
        return menus;
    }
}
