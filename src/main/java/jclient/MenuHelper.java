/*
 * Static helper that appends a group of actions to a popup menu, set off from any items already
 * there.
 */
package jclient;

import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * Adds actions to a popup menu, one item each, after a separator when the menu has items already.
 */
public final class MenuHelper {

    private MenuHelper() {
    }

    public static void addActions(JPopupMenu menu, Action[] actions) {
        // Null or empty input returns before the separator step, so no lone separator is added.
        if (actions == null || actions.length == 0) {
            return;
        }
        if (menu.getComponentCount() > 0) {
            menu.addSeparator();
        }
        for (Action action : actions) {
            menu.add(action);
        }
    }
}
