/*
 * Builds the application's main window and turns its toolbar's page requests into the windows
 * those pages open. The constructor stacks the session toolbar, the page area and a status line,
 * adds the menus, then places and packs the frame from the stored size and bounds. openPage works
 * from the requested page and, for contract pages, from the contract of the current page's
 * selected row. saveSettings walks every open window to write tab frames, the trade log, depth
 * books and charts into the window settings before the app writes them out. A closing event runs
 * it before the frame is disposed.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import obtator.belvalio.SettingsStore;

/**
 * The main frame of the application: its title names the user and the server; the pages of the
 * session are shown in its content area. Closing it exits the application. It opens with the size
 * stored at the last close; closing it stores its size and the user's settings.
 */
public class MainFrame extends MainWindow implements jtoolbar.ToolbarContext {

    /**
     * The page area gets the tab pane in the constructor, and setContent replaces whatever it
     * holds. When a session exists, the area lives inside the session panel.
     */
    private final JPanel m_content = new JPanel(new BorderLayout());
    /**
     * A single space, not an empty string, gives the label a line's height before any status is
     * set, so the bottom bar does not collapse.
     */
    private final JLabel m_status = new JLabel(" ", SwingConstants.LEFT);
    /**
     * Set through setLayoutDirty; volatile so a value written on one thread is seen on others.
     */
    private volatile boolean m_layoutDirty;

    public MainFrame(ClientApp app) {
        // The title reads user @ host:port, built from the app's three values.
        super(app.getUserName() + " @ " + app.getHost() + ":" + app.getPort());
        // Closing disposes the frame. processWindowEvent saves the settings first, while the frame
        // and its windows still show.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_content, BorderLayout.CENTER);
        // the main window is the session's main tab window: its pages show in the content area
        m_content.add(getTabPane(), BorderLayout.CENTER);
        app.register(trader.tab.TabModel.class, this);
        ClientSession session = ClientApp.getSession();
        // With no session there is no toolbar, and the page area stays directly in the content
        // pane's center.
        if (session != null) {
            // The session toolbar is pinned in place, and the main toolbar is appended inside it.
            session.getToolbar().setFloatable(false);
            getContentPane().add(session.getToolbar(), BorderLayout.NORTH);
            session.getToolbar().add(getMainToolbar());
            // the session's panel holds the pages' area (the workspace's panel)
            session.getPanel().add(m_content, BorderLayout.CENTER);
            getContentPane().add(session.getPanel(), BorderLayout.CENTER);
        }
        getContentPane().add(m_status, BorderLayout.SOUTH);
        // The menu bar must be set first, because getJMenuBar below appends the trade actions menu
        // to it, after the menus create put in.
        setJMenuBar(jclient.action.ActionMenuBar.create(this, new jclient.action.ui2menu.ExportImportMenu(this), new jclient.action.ui2menu.MainMenu(this)));
        // the trade actions (edit) menu of the main window's pages: cut, copy, paste, insert row, cancel, ticker items
        jclient.action.ui2menu.TradeActionsMenu tradeActions = new jclient.action.ui2menu.TradeActionsMenu(this);
        getMenuRegistry().register(tradeActions);
        getJMenuBar().add(tradeActions);
        // A stored size wins; 1000 by 700 is used when none is stored.
        Dimension saved = SettingsStore.getWindowSize();
        setPreferredSize(saved != null ? saved : new Dimension(1000, 700));
        java.awt.Rectangle placed = getSettings().getBounds(); // where it was at the last exit (saveSettings)
        setLocation(placed.x, placed.y); // before pack makes the native window: one moved after it is made can come back at 0,0
        // pack creates the native window and sizes it to the preferred size set above.
        pack();
        // Stored bounds with no width swap the stored location for a centred one; a width of 0
        // centres the frame whatever x and y say.
        if (placed.width <= 0) {
            setLocationRelativeTo(null);
        }
    }

    /** Shows the component as the content of the main window. */
    public void setContent(java.awt.Component component) {
        // Removes everything, including the tab pane the constructor put in. revalidate and
        // repaint make Swing lay out and draw the new child, which add alone does not do.
        m_content.removeAll();
        m_content.add(component, BorderLayout.CENTER);
        m_content.revalidate();
        m_content.repaint();
    }

    /** The component made for the item on the main toolbar (jtoolbar.JtsToolbar opens its pages through this window). */
    @Override
    public java.awt.Component findComponent(jtoolbar.ToolbarItem item) {
        // Delegates to the main toolbar that the constructor appended to the session toolbar.
        return getMainToolbar().findComponent(item);
    }

    /** Opens the page of a toolbar item: the scanner page opens a new scanner window (its content opens it, as saved scanners reopen), the depth page a market depth window (the book page the book trader), the basket and index pages the basket traders. */
    @Override
    public void openPage(jclient.page.Page page, trader.tab.TickerType type) {
        // Each page has its own if rather than an else chain. A page matches one branch at most,
        // and every call still reaches the selected-row lookup below, whatever branch ran.
        if (page == jclient.page.Page.SCANNER) {
            trader.tab.TabModel window = new trader.tab.TabModel(scanner.sidecar.SidecarScannerContent.class.getSimpleName());
            window.setWindowGroup(null);
            window.takeSlot(null); // a slot of its own, so it keeps its own place and scans
            new scanner.sidecar.SidecarScannerContent().apply(ClientApp.getInstance(), window); // as the content opener does, but sized before it is shown
            if (window.getSelectedTab() instanceof scanner.sidecar.SidecarScannerWindow) {
                window.setSize(900, 600); // a size of its own, as the basket and option hedger windows get theirs
                window.setLocationRelativeTo(this);
                window.setVisible(true); // shown unsized it maps at 1x1 and, with no window manager, may keep that size after the setSize
            } else {
                window.dispose(); // the scanner feature is off: its content opened nothing
            }
        }
        // Without factories, an account request does nothing.
        if (page == jclient.page.Page.ACCOUNT && ClientApp.getInstance().getFactories() != null) {
            ClientApp.getInstance().getFactories().getAccount().showWindow();
        }
        if (page == jclient.page.Page.DEPTH || page == jclient.page.Page.BOOK) {
            // the market depth window (the book trader for BOOK) of the contract of the selected row (an empty one when none is)
            RowItem row = getPage() == null ? null : getPage().selectedRow(); // the row of this window's page: its toolbar's buttons take no focus
            new lannovio.MarketDepthWindowFactory(ClientApp.getInstance()).open(page == jclient.page.Page.BOOK
                    ? lannovio.IRestrictedWindow$Type.CLICK_TRADER_WINDOW : lannovio.IRestrictedWindow$Type.MARKET_DEPTH_WINDOW, row == null ? null : row.getContract());
        }
        if (page == jclient.page.Page.EMPTY) {
            // the new-window item (and search's Empty page): the page item's action with no window, a new window holding an empty page
            jclient.action.ui2menu.MainMenu.createPageAction(ClientApp.getInstance(), () -> null).actionPerformed(null);
        }
        if (page == jclient.page.Page.BASKET) {
            tordenex.BasketWindow.open(this); // the basket trader: a basket file the user picks
        }
        if (page == jclient.page.Page.INDEX) {
            tordenex.BasketWindow.openIndex(this); // the index arbitrage trader: a basket traded against its index
        }
        if (page == jclient.page.Page.ROLLOVER || page == jclient.page.Page.OPTION_WRITER) {
            // the option hedger: one frame with its write options and rollover options tabs, the page's tab shown
            feature.optionhedger.OptionHedgerTabs.openOptionHedgerTab(page == jclient.page.Page.ROLLOVER
                    ? feature.optionhedger.OptionHedgerUtilities$TabableType.ROLLOVER_OPTIONS : feature.optionhedger.OptionHedgerUtilities$TabableType.WRITE_OPTIONS,
                    new pelbetec.selection.SelectionList(new pelbetec.selection.SelectionState[0], null));
        }
        // the pages of a contract open the window the program has for the contract of the selected row (PageLocator's map)
        RowItem selected = getPage() == null ? null : getPage().selectedRow();
        // A row with an empty contract counts as no selection, so the contract-only pages below
        // are skipped for it.
        Contract2 contract = selected == null || Contract2.isEmpty(selected.getContract()) ? null : selected.getContract();
        // Order entry, trades and time and sales open with or without a contract: the entry window
        // gets null, and time and sales gets ChartSource.NONE.
        if (page == jclient.page.Page.ORDER) {
            ClientApp.getInstance().getWindowManager().getEntryWindow().show(contract); // the order entry window
        }
        if (page == jclient.page.Page.TRADES) {
            talrenex.ExecWindow.open(null); // the trade log
        }
        if (page == jclient.page.Page.TIME_AND_SALES) {
            jclient.timesales.TimeSalesWindow.open(contract == null ? belvalio.chart.ChartSource.NONE : new belvalio.chart.ChartPoint(contract),
                    new pelbetec.selection.SelectionGroup(belvalio.WindowGroup.GROUP_NONE));
        }
        // The pages from here on need a contract and do nothing without one.
        if (contract != null) {
            if (page == jclient.page.Page.OPTION) {
                getOptionChainOpener().openChain(contract, null); // the option chain of the underlying
            }
            if (page == jclient.page.Page.ALERTS) {
                trader.alert.action.ShowOrNewAlertHotkey.show(contract);
            }
            if (page == jclient.page.Page.CHART) {
                ChartSupport.ChartWindows.openChart(contract, ChartSupport.ChartWindows.REGULAR, this);
            }
            if (page == jclient.page.Page.NEWS) {
                ClientApp.getInstance().pages().news().open(contract);
            }
            if (page == jclient.page.Page.FUNDAMENTALS) {
                ClientApp.getInstance().pages().fundamentals().open(contract);
            }
            if (page == jclient.page.Page.PRICE_HISTORY) {
                pelbetec.PriceHistoryAction.openHistory(contract, new pelbetec.selection.SelectionGroup(belvalio.WindowGroup.GROUP_NONE));
            }
            if (page == jclient.page.Page.COMBO) {
                jalrorio.ComboFrame.open(contract); // the combo window, as the Open_Combo_Dialog hotkey (HotkeyTarget.openComboDialog)
            }
        }
    }

    /** Stores the window's size in the ini file and the user's settings as XML (ClientApp.getSettingsPath). */
    public void saveSettings() {
        SettingsStore.saveWindowSize(getSize());
        ClientApp app = ClientApp.getInstance();
        // The window size is stored even with no app instance; every other step needs one.
        if (app != null) {
            // each open tab frame keeps its place and its tabs' contents in its configuration: reopened at the next start (StartupTask)
            java.util.Set<belvalio.WindowConfiguration> held = new java.util.HashSet<>();
            // Only showing tab frames are written; hidden ones leave their configuration as it
            // was.
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof trader.tab.TabModel && window.isShowing()) {
                    trader.tab.TabModel frame = (trader.tab.TabModel) window;
                    belvalio.WindowConfiguration configuration = frame.getSettings();
                    if (held.add(configuration)) // it holds what the open frames' tabs hold now, not also what was read at the start
                        while (configuration.getContentCount() > 0) configuration.removeContent(configuration.getContentAt(0));
                    configuration.setX(frame.getX());
                    configuration.setY(frame.getY());
                    configuration.setWidth(frame.getWidth());
                    configuration.setHeight(frame.getHeight());
                    configuration.setWindowGroup(frame.getWindowGroup());
                    // Tabs are stored in tab order, and each content saves its tab's state before
                    // it is added; a tab without content is skipped.
                    for (int i = 0; i < frame.getTabCount(); i++) {
                        belvalio.AbstractContent content = frame.getTab(i).getContent();
                        if (content != null) {
                            content.save(frame.getTab(i));
                            configuration.addContent(content);
                        }
                    }
                }
            }
            // the trade log (the execution window's configuration, WindowsSettings.showWindows) reopens if it was open
            belvalio.WindowConfiguration log = app.getWindowsSettings().getOrCreateConfiguration("Execution Window");
            // Marked hidden first and flipped back only when a showing execution window is found.
            // With two showing, the later one in getWindows order sets the stored bounds.
            log.setVisible(false);
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof talrenex.ExecWindow && window.isShowing()) {
                    log.setVisible(true);
                    log.setX(window.getX());
                    log.setY(window.getY());
                    log.setWidth(window.getWidth());
                    log.setHeight(window.getHeight());
                }
            }
            // each market depth window keeps its place, its group and its book's instrument (DeepBookContent) in its slot's configuration: MarketDepthWindowFactory.restoreAll reopens them
            app.getWindowsSettings().namedIterator("Market_Depth_Trader").forEachRemaining(c -> c.setVisible(false));
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof lannovio.DepthBookController && window.isShowing() && ((lannovio.DepthBookController) window).getRestrictedType() == lannovio.IRestrictedWindow$Type.MARKET_DEPTH_WINDOW
                        && !Contract2.isEmpty(((lannovio.DepthBookController) window).getBookKey())) {
                    lannovio.DepthBookController book = (lannovio.DepthBookController) window;
                    belvalio.WindowConfiguration depth = book.getWindowConfiguration();
                    // The content's pair is set from the book key before the content is stored, so
                    // the saved content names the book shown.
                    book.getContent().setPair(book.getBookKey().getConidExchange());
                    depth.setContent(book.getContent());
                    depth.setVisible(true);
                    depth.setX(window.getX());
                    depth.setY(window.getY());
                    depth.setWidth(window.getWidth());
                    depth.setHeight(window.getHeight());
                }
            }
            // each chart window keeps its place and its charts in a content window's configuration, the activity monitors in
            // their factory's: their factories' restoreAll reopen them (CoreFactory.initialize)
            app.getWindowsSettings().namedIterator(trader.common.factory.ContentWindowFactory.SIMPLE_CONTENT_WINDOW).forEachRemaining(c -> c.setVisible(false));
            int chart = 0;
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof com.ib.chart.ChartWindow && window.isShowing()) {
                    belvalio.WindowConfiguration configuration = app.getWindowsSettings().getOrCreateConfiguration(
                            trader.common.factory.ContentWindowFactory.SIMPLE_CONTENT_WINDOW, String.valueOf(chart++));
                    configuration.setVisible(true);
                    configuration.setX(window.getX());
                    configuration.setY(window.getY());
                    configuration.setWidth(window.getWidth());
                    configuration.setHeight(window.getHeight());
                    configuration.setContent(((com.ib.chart.ChartWindow) window).getChartContext().getHost().getContent());
                }
            }
            // The activity monitors and then the app's settings are written last, after every
            // window above has updated its configuration, so the single write holds all of them.
            trader.common.factory.CoreFactory.instance().getActivityMonitorFactory().save();
            app.saveSettings(app.getSettingsPath());
        }
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            saveSettings(); // while the window still shows: its pages are saved with it
        }
        // super runs after the save, so the default close operation disposes the frame only once
        // the settings are stored.
        super.processWindowEvent(e);
    }

    /** Marks the window's layout (its desktop) as changed since it was last saved. */
    public void setLayoutDirty(boolean dirty) {
        m_layoutDirty = dirty;
    }

    /** Lays the window's content out again after its desktop changed. */
    public void updateLayout() {
        // revalidate lays out the content pane again; repaint redraws the whole frame.
        getContentPane().revalidate();
        repaint();
    }

    /**
     * Made with the frame; getRiskPanel returns this same panel every time.
     */
    private final RiskPanel m_riskPanel = new RiskPanel();
    /**
     * Made with the frame; openPage opens option chains through it, and getOptionChainOpener
     * returns the same instance.
     */
    private final feature.optionchain.ui.OptionChainWindowManager m_optionChains = new feature.optionchain.ui.OptionChainWindowManager();

    /** The risk panel of the main window. */
    public RiskPanel getRiskPanel() {
        return m_riskPanel;
    }

    /** Opens saved option chains in the main window's tabs. */
    public feature.optionchain.ui.OptionChainWindowManager getOptionChainOpener() {
        return m_optionChains;
    }

    /** The drag and drop of contracts between windows: the session's UI services. */
    public ClientApp.Ui getDragSupport() {
        // Fetched from the ClientApp singleton on every call, not held by the frame.
        return ClientApp.getInstance().getUi();
    }

    /** The line the status bar shows. */
    public String getStatus() {
        return m_status.getText();
    }

    /** Shows a line in the status bar. */
    public void setStatus(String text) {
        m_status.setText(text);
    }

    /** The user's settings as the main window's panels read them (the account choices, the model view). */
    public ClientApp.UserSettings settings() {
        // Read from the ClientApp singleton on every call.
        return ClientApp.getInstance().userSettings();
    }

    private final ModelsPanel m_modelsPanel = new ModelsPanel();

    /** The investment models part of the main window's account view. */
    public ModelsPanel modelsPanel() {
        return m_modelsPanel;
    }

    public static final class ModelsPanel {
        /**
         * Starts true; volatile so a change made on one thread is seen by the next isModelsVisible
         * on another.
         */
        private volatile boolean m_visible = true;

        /** Shown while the account has models; hidden when it has none. */
        public void setModelsVisible(boolean visible) {
            m_visible = visible;
        }

        public boolean isModelsVisible() {
            return m_visible;
        }
    }

    /** The main window's desktop: its hotkeys are those of the main window's hotkey manager. */
    public Desktop getDesktop() {
        // Returns a new Desktop on each call. It keeps no state, and its getHotkeyMgr reads the
        // current trading session's manager at the moment it is called.
        return new Desktop();
    }

    public static final class Desktop {
        public pelbetec.HotkeyMgr getHotkeyMgr() {
            return ClientApp.getInstance().getTradingSession().getHotkeyManager();
        }
    }
}
