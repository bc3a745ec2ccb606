/*
 * A facade over the user's workspace: pages, the current page's selection and saving are passed on
 * to the application and its page manager, while table layouts, the column layout store and the
 * newswire source list live in this object. getStorage returns the workspace itself, so
 * getStorage().save() and save() do the same thing.
 */
package jclient;

import jclient.page.PageManager;

/**
 * The user's workspace: the pages of the session and the settings they are saved in
 * (getStorage().save() writes the user's settings file).
 */
public class Workspace {

    private final ClientApp m_app;
    /**
     * Built with this workspace while the object is still being constructed, before the
     * constructor body assigns m_app, so it must not reach m_app during its own construction.
     */
    private final TableLayouts m_layoutManager = new TableLayouts(this);
    private final trader.workspace.LayoutStore m_layoutStore = new trader.workspace.LayoutStore();
    /** The newswire sources of the workspace: the built-in news and research providers until others are added. */
    private final java.util.List<feature.rss.newswire.NewswireSource> m_newswireSources = new java.util.ArrayList<>(java.util.Arrays.asList(
            new feature.rss.newswire.NewswireSource(feature.rss.newswire.NewsItem.DEFAULT, true),
            new feature.rss.newswire.NewswireSource(feature.rss.newswire.NewsItem.DEFAULT_SOURCE, true)));

    public Workspace(ClientApp app) {
        m_app = app;
    }

    /** The table layouts of the workspace. */
    public TableLayouts getLayoutManager() {
        return m_layoutManager;
    }

    /** Where the workspace is kept: the user's settings file. */
    public Workspace getStorage() {
        return this;
    }

    /** Writes the user's settings to their file; false when it cannot be written. */
    public boolean save() {
        return m_app.saveSettings(m_app.getSettingsPath());
    }

    public PageManager getPageManager() {
        return m_app.getPageManager();
    }

    /** The number of page indexes handed out (closed pages keep theirs: getPage gives null for them). */
    public int getPageCount() {
        // Because closed pages keep their index, a loop up to this count must expect null pages.
        return getPageManager().getPageCount();
    }

    public PageTableModel getPage(int index) {
        return getPageManager().getPage(index);
    }

    /** The page of the main tab (null when it shows none). */
    public PageTableModel getCurrentPage() {
        return m_app.getPageModel();
    }

    /** The selected row of the current page; null when none is. */
    public RowItem getSelectedRow() {
        PageTableModel page = getCurrentPage();
        // A missing current page gives null here and Contract2.EMPTY below, so callers need no
        // separate page check.
        return page == null ? null : page.selectedRow();
    }

    /** The contract of the current page's selected row; Contract2.EMPTY when none. */
    public Contract2 getSelectedContract() {
        PageTableModel page = getCurrentPage();
        return page == null ? Contract2.EMPTY : page.selectedContract();
    }

    /** The column layouts in force (the settings pages apply edited layouts there). */
    public trader.workspace.LayoutStore getLayoutStore() {
        return m_layoutStore;
    }

    public java.util.List<feature.rss.newswire.NewswireSource> getNewswireSources() {
        // The list itself is returned, so changes a caller makes change the workspace's sources.
        return m_newswireSources;
    }
}
