/*
 * Lists the open pages as items. setContract rebuilds the list from the page manager on every
 * call, skipping closed pages, and enables the menu only for a non-empty contract with at least
 * one page listed. clear empties the list and disables the menu. Each item adds a quote row of the
 * contract to its page.
 */
package jclient.popup;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.QuoteRow;
import jclient.page.PageManager;

import trader.common.tag.LabelKeys;

import veldaren.LabeledMenu;

/**
 * The page menu of the ticker menu: one item per open page of the session; choosing one adds the
 * selected contract to that page as a quote row.
 */
class PageMenu extends LabeledMenu {

    /**
     * Item listeners read this field when clicked, not when built, so the latest setContract or
     * clear decides what they add.
     */
    private Contract2 m_contract;

    PageMenu() {
        super(LabelKeys.PAGE);
        // Stays disabled until setContract lists pages.
        setEnabled(false);
    }

    /** Lists the pages for the contract. */
    void setContract(Contract2 contract) {
        m_contract = contract;
        removeAll();
        PageManager pages = ClientApp.getInstance().getPageManager();
        for (int i = 0; i < pages.getPageCount(); i++) {
            PageTableModel page = pages.getPage(i);
            if (page == null) {
                continue; // a closed page
            }
            JMenuItem item = add(page.getTitle());
            // Captures the page object for this item, so the item keeps adding to that page even
            // if its index is later closed.
            item.addActionListener(e -> page.findOrCreateRow(new QuoteRow(null, m_contract)));
        }
        // With two open pages and a non-empty contract the menu is enabled. With an empty contract
        // the items stay listed but the menu is disabled.
        setEnabled(!Contract2.isEmpty(contract) && getItemCount() > 0);
    }

    /** No contract: no pages listed. */
    void clear() {
        m_contract = null;
        removeAll();
        setEnabled(false);
    }
}
