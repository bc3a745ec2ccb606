/*
 * Base of the action menus of a client window's menu bar, whose items are built on the first
 * opening and whose state is refreshed afterwards. The menu listener added in the constructor
 * calls ensureBuilt and then updateState on every opening. Subclasses add their items in buildMenu
 * after the base call has emptied the menu, then call completeMenu or finishMenu. Every refresh
 * path ends in refreshState: updateState, the selection and selector events, the logon hook and
 * the shared MenuHandler all reach it. The menu also gives its actions their window, the owner
 * window, the hotkeys and the active page through small accessors.
 */
package jclient.action;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import feature.selector.SelectionEvent;
import feature.selector.SelectorEvent;

import jclient.ClientApp;
import jclient.ClientWindow;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

/**
 * A menu of a client window's menu bar. Its items are built by {@link #buildMenu()} the first
 * time the menu opens; each time it opens its state is brought up to date with
 * {@link #updateState()}. A change of the selection or of the selector refreshes the state too.
 */
public abstract class ActionMenu extends JMenu {

    /**
     * The window the menu was made for, fixed for the menu's life; the accessors below cast it to
     * the trading or tab window type a caller needs.
     */
    private final ClientWindow m_frame;
    private final ActionGroup m_group;
    /**
     * False until the first ensureBuilt and never reset in this class, so later openings skip
     * buildMenu and only refresh.
     */
    private boolean m_built;

    protected ActionMenu(ClientWindow frame, ActionGroup group) {
        // The group supplies both the text shown on the bar and, through setName, the menu's
        // component name.
        super(group.getText());
        setName(group.getKey());
        m_frame = frame;
        m_group = group;
        addMenuListener(new MenuListener() {
            @Override
            public void menuSelected(MenuEvent e) {
                // Building comes first so the items exist before updateState brings them up to
                // date.
                ensureBuilt();
                updateState();
            }

            @Override
            public void menuDeselected(MenuEvent e) {
            }

            @Override
            public void menuCanceled(MenuEvent e) {
            }
        });
    }

    /** Adds the items of the menu; this clears the items, subclasses add theirs after it. */
    public void buildMenu() {
        // Starting from an empty menu means a rebuild replaces the items instead of adding a
        // second copy of them.
        removeAll();
    }

    /** Called once the items are added: brings their state up to date. */
    protected void completeMenu() {
        // Unless a subclass overrides refreshState, only the menu's own enabled flag changes here.
        refreshState();
    }

    /** The same as {@link #completeMenu()}: called by menus once their items are added. */
    protected void finishMenu() {
        completeMenu();
    }

    /** An item with the icon that opens the page (ClientWindow.createPageItem); the listener, when given, runs too. */
    protected static JMenuItem createIconItem(ActionGroup tag, javax.swing.Icon icon, jclient.page.PageIcons page, java.awt.event.ActionListener listener) {
        // The item's text and behaviour come from createPageItem for the tag and page; setIcon
        // then replaces any icon it had, and a null icon leaves it without one.
        JMenuItem item = ClientWindow.createPageItem(tag, page);
        item.setIcon(icon);
        // A null listener is allowed: the item then does only what createPageItem gave it.
        if (listener != null) {
            item.addActionListener(listener);
        }
        return item;
    }

    /** Adds the action as an item of the menu. */
    public JMenuItem addAction(Action2 action) {
        // The action builds its own item, so the item's text and state come from the action; add
        // returns that same item to the caller.
        return add(action.toMenuItem());
    }

    /** Adds a section header: a separator (unless the menu is empty) and the label of the section, not selectable. */
    public void addHeader(ActionGroup section) {
        // In an empty menu no separator is added, so the menu never starts with a line; every
        // later header is set apart from the items above it.
        if (getMenuComponentCount() > 0) {
            addSeparator();
        }
        JMenuItem header = new JMenuItem(section.getText());
        // Disabling is what keeps the header from being chosen; it has no listener either.
        header.setEnabled(false);
        add(header);
    }

    /** Builds the items once. */
    public void ensureBuilt() {
        if (!m_built) {
            // The flag is set before the build, so a call that comes back into ensureBuilt during
            // buildMenu returns at once instead of building again.
            m_built = true;
            buildMenu();
        }
    }

    /** A top-level menu sits directly on the menu bar. */
    public boolean isTopLevelMenu() {
        // Subclasses that belong on the bar return true; only those menus are placed on it by
        // MenuRegistry.getTopLevelMenus and ActionMenuBar.create.
        return false;
    }

    /** Brings the items up to date before the menu shows. */
    public void updateState() {
        refreshState();
    }

    /** Enables the menu while the application is ready. */
    public void refreshState() {
        // The flag is read from ClientApp.isReady on every call and not remembered, so each
        // opening or event takes the current value.
        setEnabled(ClientApp.isReady());
    }

    /**
     * Called once the user's normal logon has completed: menus whose items depend on the user's
     * rights (ClosePositionsMenu) override it; by default the menu's state is brought up to date.
     */
    public void onHandleNormalLogon() {
        refreshState();
    }

    /**
     * Which feature changed is not read; every selection change leads to the same refresh.
     */
    public void handleSelection(SelectionEvent event) {
        refreshState();
    }

    /**
     * The selector event is ignored beyond being a trigger for the refresh.
     */
    public void onEvent(SelectorEvent event) {
        refreshState();
    }

    /** What the menu does with a change of the feature selection (MainMenu, ExportImportMenu, SelectionMenu). */
    public MenuHandler getSelectionHandler() {
        // Every menu shares the one handler instance unless it overrides this; that handler only
        // calls refreshState, so a menu that needs another reaction returns a different handler.
        return MenuHandler.INSTANCE;
    }

    /** What the menu does with a change of the enabled features (SecondaryMenu, TradeActionsMenu). */
    public MenuHandler getMenuHandler() {
        return MenuHandler.INSTANCE;
    }

    public ActionGroup getGroup() {
        return m_group;
    }

    /**
     * The window the menu belongs to as a trading window (a tab window of pages): the trading
     * menus act on its page.
     */
    public jclient.TradingWindow getFrame() {
        // The cast through Window compiles for any window type, and throws ClassCastException at
        // run time when the menu's window is not a TradingWindow.
        return (jclient.TradingWindow) (java.awt.Window) m_frame;
    }

    /**
     * The window the menu belongs to as the tab window it is (trader.tab.TabModel, a client window:
     * the menus hand it where a TabModel is wanted, e.g. ExportImportMenu's import action).
     */
    public trader.tab.TabModel getClientWindow() {
        // Same pattern as getFrame: the menu's window must also be a TabModel, or the call throws
        // ClassCastException.
        return (trader.tab.TabModel) (java.awt.Window) m_frame;
    }

    /** The hotkeys the menu's items show: those of its window. */
    public pelbetec.HotkeyMgr getHotkeyMgr() {
        return m_frame.getMainHotkeyMgr();
    }

    /** The menu's window, as the source the menu's actions act on; the caller names the window's type. */
    @SuppressWarnings("unchecked")
    public <W> ActionSource<W> getWindowSource() {
        // The lambda reads m_frame on each get; the unchecked cast is erased, so a wrong W shows
        // up only as a ClassCastException where the caller uses the result.
        return () -> (W) m_frame;
    }

    /**
     * The window that owns the menu's window (a tab window's main window), as an action source;
     * the menu's window itself when it has no client window as owner.
     */
    public ActionSource<ClientWindow> getOwnerSource() {
        // The owner is looked up on each get. A window owned by a main ClientWindow yields that
        // main window; a window with no owner, or with an owner of another type, yields itself.
        return () -> m_frame.getOwner() instanceof ClientWindow ? (ClientWindow) m_frame.getOwner() : m_frame;
    }

    public ClientApp getApp() {
        return ClientApp.getInstance();
    }

    public ClientApp getClientApp() {
        // Same result as getApp.
        return getApp();
    }

    /** The page the menu acts on: the page of the active tab, and its selected rows. */
    public PageContext getPageContext() {
        // A new context on each call that holds only the application, so the active tab is looked
        // up when its methods run, not when the context is made.
        return new PageContext(getApp());
    }

    public static final class PageContext {
        private final ClientApp m_app;

        PageContext(ClientApp app) {
            m_app = app;
        }

        /** The page of the active tab; null when there is none. */
        public jclient.PageTableModel getTable() {
            // getActiveTab is dereferenced without a check, so an active tab must exist; only the
            // tab's table may be null.
            return m_app.getActiveTab().getTable();
        }

        /** The selections of the page's selected rows; none without a page. */
        public pelbetec.selection.SelectionState[] getSelectedRows() {
            jclient.PageTableModel table = getTable();
            // Without a page the result is an empty array, never null, so callers can loop over it
            // without a check.
            return table == null ? new pelbetec.selection.SelectionState[0] : table.getSelectedStates();
        }
    }
}
