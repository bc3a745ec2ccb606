/*
 * Disables a ticker menu's page menu when no slot of the page manager holds a page.
 */
package jclient;

import jclient.popup.TickerPopupMenu;

/**
 * Brings the page items of a ticker menu in line with the session: its page menu is enabled only
 * while the session has pages open.
 */
public final class PageRegistry {

    private PageRegistry() {
    }

    public static void update(TickerPopupMenu menu) {
        ClientApp app = ClientApp.getInstance();
        boolean open = false;
        // The loop stops at the first non-null page; without an application, no page counts.
        for (int i = 0; app != null && !open && i < app.getPageManager().getPageCount(); i++) {
            open = app.getPageManager().getPage(i) != null;
        }
        // Only disables; this method never re-enables the menu when pages are open.
        if (!open) {
            menu.getPageMenu().setEnabled(false);
        }
    }
}
