/*
 * Hands out page indexes and keeps each page's tab and the clients of its rows. openPage appends
 * the model, files its tab under the model's list position and only then adds the tab to a frame,
 * making a trading window when no frame is given or found. closePage puts null in that slot, drops
 * the tab and every row whose RowId index matches, then takes the tab out of its frame. The
 * object's monitor guards the three collections, and frame work runs outside it. Indexes are never
 * reused, so the page count only grows.
 */
package jclient.page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import belvalio.AbstractContent;

import jclient.ClientUser;
import jclient.PageTableModel;
import jclient.RowId;

import trader.tab.FeatureFlags;
import trader.tab.OpenMode;
import trader.tab.TabModel;

/**
 * The pages of the session, by index: a page is opened as a page tab (trader.tab.FeatureFlags) in
 * a tab frame and keeps its index until it is closed. The rows of the pages that requests are made
 * for are registered by RowId and each has its own client (belvalio.MainContent restores a saved
 * page so: openPage, then registerRow/getClient for each row).
 */
public class PageManager {

    /**
     * Slot i holds page i. A closed page leaves null, so no index ever shifts.
     */
    private final List<PageTableModel> m_pages = new ArrayList<PageTableModel>();
    /**
     * Holds the tab of each open page under the same index as m_pages.
     */
    private final Map<Integer, FeatureFlags> m_tabs = new HashMap<Integer, FeatureFlags>();
    /**
     * A row belongs to a page through RowId.getIndex(), which closePage matches against the page
     * index.
     */
    private final Map<RowId, ClientUser> m_rows = new HashMap<RowId, ClientUser>();

    /**
     * Shows the page as a tab of the frame, placed as the mode says.
     *
     * @return the index of the page, or -1 when there is no page; with no frame the page opens in a window of its own (in the main window when its saved tabs hold the content)
     */
    public int openPage(PageTableModel model, TabModel target, AbstractContent content, OpenMode mode) {
        if (model == null) {
            return -1;
        }
        jclient.MainFrame main = jclient.ClientApp.getMainFrame();
        // Searched only when no target was given. The loop condition ends it as soon as a saved
        // content of the main window is this content.
        for (int i = 0; target == null && main != null && i < main.getSettings().getContentCount(); i++)
            if (main.getSettings().getContentAt(i) == content) target = main; // a saved page of the main window's tabs reopens there
        if (target == null) {
            // a saved page reopened in a window of its own (AbstractContent.show): a trading window, as the Page item opens
            target = new jclient.TradingWindow(trader.common.tag.LabelKeys.PAGE.getKey());
            target.takeSlot(content); // the slot of the saved window, so it keeps its own bounds and page
            target.setTitle(trader.common.tag.LabelKeys.PAGE.getText() + " - " + jclient.ClientApp.getInstance().getUserName());
            java.awt.Rectangle bounds = target.getSettings().getBounds();
            // A saved width of zero or less counts as no saved bounds, and then the window is 800
            // by 600 at the origin.
            target.setBounds(bounds.width > 0 ? bounds : new java.awt.Rectangle(800, 600));
            jclient.ClientApp2.initFrame(target);
            target.setVisible(true);
        }
        FeatureFlags tab = new FeatureFlags(content, model);
        int index;
        // Appending and reading the size under one lock keeps two concurrent opens from getting
        // the same index. With three slots already handed out, the new page gets index 3.
        synchronized (this) {
            m_pages.add(model);
            index = m_pages.size() - 1;
            m_tabs.put(index, tab);
        }
        // The frame is touched after the index is recorded and outside the lock, so its work never
        // holds the manager's monitor.
        target.addTab(tab, mode);
        return index;
    }

    /** The page of this index, or null when there is none (never opened or closed). */
    public synchronized PageTableModel getPage(int index) {
        // Out-of-range indexes, -1 among them, give null rather than an exception.
        return index < 0 || index >= m_pages.size() ? null : m_pages.get(index);
    }

    /** The index of the open page; -1 when it is not open. */
    public synchronized int indexOf(PageTableModel page) {
        // indexOf uses equals and returns the first match, and closed slots hold null, so only an
        // open page is found.
        return page == null ? -1 : m_pages.indexOf(page);
    }

    /** The number of page indexes handed out so far. */
    public synchronized int getPageCount() {
        // Closed pages still count, so a caller looping up to this number must skip the nulls that
        // getPage returns.
        return m_pages.size();
    }

    /** The page of the main tab, which the settings window's changes apply to. */
    /** The page showing the order (one of its rows holds it), else the active page. */
    public synchronized PageTableModel pageFor(jclient.SelectionModel order) {
        // Pages are scanned in index order, skipping closed slots. The first page with a row
        // holding this same order object wins.
        for (PageTableModel page : m_pages) {
            for (int i = 0; page != null && i < page.getRowCount(); i++) {
                jclient.RowItem row = page.getRow(i);
                if (row != null && row.getOrder() == order) {
                    return page;
                }
            }
        }
        return getActivePage();
    }

    public PageTableModel getActivePage() {
        // Not synchronized, because it reads the application and none of the manager's
        // collections.
        return jclient.ClientApp.getInstance().getPageModel();
    }

    /** Takes the page's tab out of its frame, ends the tab and forgets the page and its rows. */
    public void closePage(int index) {
        FeatureFlags tab;
        synchronized (this) {
            // getPage takes the same monitor again, which Java allows, so the check and the
            // removals form one step.
            if (getPage(index) == null) {
                return;
            }
            // The slot is set to null rather than removed, so the pages after it keep their
            // indexes.
            m_pages.set(index, null);
            tab = m_tabs.remove(index);
            // Iterator.remove is needed here, because removing keys inside a for-each over the key
            // set throws ConcurrentModificationException.
            for (Iterator<RowId> it = m_rows.keySet().iterator(); it.hasNext();) {
                if (it.next().getIndex() == index) {
                    it.remove();
                }
            }
        }
        if (tab == null) {
            return;
        }
        // The tab leaves its frame and is destroyed after the lock is released.
        TabModel frame = tab.getTabModel();
        if (frame != null) {
            frame.removeTab(tab);
        }
        tab.destroy();
    }

    /** Makes the row known, with a client of its own; a row registered before keeps its client. */
    public synchronized void registerRow(RowId row) {
        // A repeat registration keeps the first RowClient, so a client handed out earlier stays
        // the one for that row.
        if (!m_rows.containsKey(row)) {
            m_rows.put(row, new RowClient(row));
        }
    }

    /** The client of a registered row, or null when the row is not registered. */
    public synchronized ClientUser getClient(RowId row) {
        return m_rows.get(row);
    }
}
