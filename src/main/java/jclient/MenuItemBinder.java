/*
 * Keeps at most one bound command per menu item by storing it in the item's client properties.
 * Repeated binding swaps the listener instead of stacking another.
 */
package jclient;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

/**
 * Binds a menu item to a command: the item runs the command it was last bound to, and the command
 * bound before is taken off (menus rebind their items on each update).
 */
public final class MenuItemBinder {

    private static final String BOUND_COMMAND = "jclient.MenuItemBinder.command";

    private MenuItemBinder() {
    }

    public static void bind(JMenuItem item, ActionListener command) {
        Object previous = item.getClientProperty(BOUND_COMMAND);
        // Binding the same command again changes nothing, so rebinding on every menu update never
        // adds a second listener.
        if (previous == command) {
            return;
        }
        if (previous instanceof ActionListener) {
            item.removeActionListener((ActionListener) previous);
        }
        if (command != null) {
            item.addActionListener(command);
        }
        // The command is stored even when it is null, so binding null unbinds and a later bind has
        // nothing to remove.
        item.putClientProperty(BOUND_COMMAND, command);
    }
}
