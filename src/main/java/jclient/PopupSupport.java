/*
 * Static helper that hands a popup menu to FontUtils.install; it cannot be instantiated.
 */
package jclient;

import javax.swing.JPopupMenu;

import trader.common.FontUtils;

/**
 * Gives the client's popup menus the client's look: the font of the session, on the menu and the
 * items it holds.
 */
public final class PopupSupport {

    private PopupSupport() {
    }

    public static void install(JPopupMenu menu) {
        FontUtils.install(menu);
    }
}
