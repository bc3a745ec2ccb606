/*
 * Menu action that exports the application's current page model through
 * BasketExporter.exportBasket, together with the tab fixed at construction.
 */
package jclient.action.ui2menu;

import java.awt.event.ActionEvent;

import jclient.ClientApp;
import jclient.PageTableModel;

import trader.action.Action2;
import trader.common.tag.ActionGroup;
import trader.tab.TabModel;

/**
 * The export-page item of the export/import menu: writes the orders of the current page of the
 * window to a basket file (BasketExporter; the user names the file), which the basket toolbar item
 * loads back; the export-page-content item writes the pages' columns to a CSV file.
 */
class ImportAction extends Action2 {
    final ClientApp client;
    final TabModel tab;

    ImportAction(ActionGroup group, ClientApp client, TabModel tab) {
        super(group);
        this.client = client;
        this.tab = tab;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        PageTableModel page = client.getPageModel();
        // Without a page model nothing is exported, and the user gets no message.
        if (page == null) {
            return;
        }
        // The page comes from the application when the item is chosen, while the tab was fixed
        // when the item was made; false and null are passed to the exporter as they are.
        tordenex.BasketExporter.exportBasket(tab, page, false, null);
    }
}
