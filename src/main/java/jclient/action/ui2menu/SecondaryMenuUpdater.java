/*
 * Updater that enables or disables both items of the secondary menu together from one condition on
 * the client state.
 */
package jclient.action.ui2menu;

import jclient.ClientApp;

/**
 * Enables the secondary menu's two page commands while the logged-in session shows a page.
 */
class SecondaryMenuUpdater implements SecondaryItemsUpdater {
    private final SecondaryMenu menu;

    SecondaryMenuUpdater(SecondaryMenu menu) {
        this.menu = menu;
    }

    @Override
    public void update(ClientApp app) {
        // All three must hold; a null app disables both items rather than failing.
        boolean enabled = app != null && app.isLoggedIn() && app.getPageModel() != null;
        menu.getFirstItem().setEnabled(enabled);
        menu.getSecondItem().setEnabled(enabled);
    }
}
