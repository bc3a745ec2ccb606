/*
 * Updater that sets the trade actions menu's two item lists from the page model the client
 * currently shows, each list with its own condition.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.PageTableModel;

/**
 * The updater of the trade actions menu: its page items act on the page shown, so they are enabled
 * while there is one; cut, paste and insert row need a page that can be edited.
 */
final class TradeActionsMenuUpdater implements TradeActionsUpdater {
    private final TradeActionsMenu menu;

    TradeActionsMenuUpdater(TradeActionsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void update(ClientApp app) {
        PageTableModel page = app.getPageModel();
        // Editable means present, editable and not locked, so a locked page turns the edit items
        // off while the page items stay on.
        boolean editable = page != null && page.isEditable() && !page.isLocked();
        for (JMenuItem item : menu.pageItems()) {
            // Null entries in the item lists are skipped, so a menu may leave slots empty.
            if (item != null) {
                item.setEnabled(page != null);
            }
        }
        for (JMenuItem item : menu.editItems()) {
            if (item != null) {
                item.setEnabled(editable);
            }
        }
    }
}
