/*
 * Finds the page table the user is working in by reading the focus again on each call. getTable
 * takes the focused window and, when it is a TabModel, its selected tab. It then returns the first
 * CustomTable with a PageTableModel found depth-first inside that tab. getSelectedRow builds on
 * getTable, and no state is kept between calls.
 */
package trader.tab;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JTable;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;

/**
 * The page of the tab the user works in: the first page of the active tab of the focused frame,
 * and the row selected in it. Menus and toolbars read it to set up their items.
 */
public class TickerType {

    /** @param client the session whose tabs are read (one ticker type serves a session) */
    public TickerType(ClientApp client) {
    }

    /**
     * The page of the active tab: the selected tab of the tab frame that has the focus (as
     * TabManager.getActiveTab finds it); null when no tab with a page is active.
     */
    public PageTableModel getTable() {
        Window focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();
        // Any other focused window, or none at all, gives no tab and so a null page.
        TabPanel tab = focused instanceof TabModel ? ((TabModel) focused).getSelectedTab() : null;
        if (tab == null)
            return null;
        return findPage(tab);
    }

    /** The first page table among the components of the container, or null. */
    private static PageTableModel findPage(Container parent) {
        for (Component child : parent.getComponents()) {
            if (child instanceof CustomTable && ((JTable) child).getModel() instanceof PageTableModel)
                return (PageTableModel) ((JTable) child).getModel();
            // The search is depth-first: a child's whole subtree is searched before its next
            // sibling, and a table whose model is not a page is searched as a container too.
            if (child instanceof Container) {
                PageTableModel page = findPage((Container) child);
                if (page != null)
                    return page;
            }
        }
        return null;
    }

    /** The row selected in the page of the active tab, or null. */
    public RowItem getSelectedRow() {
        PageTableModel page = getTable();
        if (page == null)
            return null;
        CustomTable table = page.getTable();
        int row = table.getSelectedRow();
        // JTable gives -1 when no row is selected, which maps to null.
        return row < 0 ? null : table.getRowItem(row);
    }
}
