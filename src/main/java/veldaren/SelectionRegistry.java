/*
 * Static list of menus that receive every selection event fired here. No method removes a menu, so
 * an installed menu stays for the life of the class.
 */
package veldaren;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.selector.SelectionEvent;

import jclient.action.ActionMenu;

/**
 * The menus that follow the selection: each installed menu gets the selection events.
 */
public final class SelectionRegistry {

    /**
     * Copy-on-write lets fire iterate while a menu is being installed, even from inside a handler.
     */
    private static final List<ActionMenu> MENUS = new CopyOnWriteArrayList<>();

    private SelectionRegistry() {}

    /** Installs the menu once; later selection events reach it. */
    public static void install(ActionMenu menu) {
        if (!MENUS.contains(menu)) MENUS.add(menu);
    }

    /** Hands the selection event to every installed menu. */
    public static void fire(SelectionEvent event) {
        for (ActionMenu menu : MENUS) menu.handleSelection(event);
    }
}
