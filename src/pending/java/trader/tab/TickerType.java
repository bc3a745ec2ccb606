package trader.tab;

import java.util.List;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.PageTableModel;
import jclient.RowItem;

/**
 * The page of the tab the user works in: the first page of the active tab of the focused frame,
 * and the row selected in it. Menus and toolbars read it to set up their items.
 */
public class TickerType {
    private final ClientApp client;

    public TickerType(ClientApp client) {
        this.client = client;
    }

    /** The page of the active tab, or null when no tab with a page is active. */
    public PageTableModel getTable() {
        TabManager tabs = this.client.getTabManager();
        TabPanel tab = tabs == null ? null : tabs.getActiveTab();
        if (tab == null)
            return null;
        List<PageTableModel> pages = tab.getPages();
        return pages.isEmpty() ? null : pages.get(0);
    }

    /** The row selected in the page of the active tab, or null. */
    public RowItem getSelectedRow() {
        PageTableModel page = getTable();
        if (page == null)
            return null;
        CustomTable table = page.getTable();
        int row = table.getSelectedRow();
        return row < 0 ? null : table.getRowItem(row);
    }
}
