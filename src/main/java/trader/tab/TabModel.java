/*
 * Client window that keeps its tabs twice, as a TabList of TabPanel objects and as a JTabbedPane
 * that draws them, so every add, remove and move changes both at the same index. Selection flows
 * from the pane: updateTabs reads its selected index, marks that tab selected and visible, tells
 * the listeners and rebuilds the title. The parts around the pane (a header with toolbar and
 * contract chooser, a title bar at the east, a status line at the south) are swapped by setters
 * that take out the old part and then call refreshLayout. Saved settings are found by config key
 * and slot; takeSlot fills a slot and dispose gives it back, both under the TabManager's lock.
 */
package trader.tab;

import java.awt.BorderLayout;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import belvalio.WindowGroup;

import jclient.TabHostWindow;
import jclient.WindowFacade;

import veldaren.plaf.TabPaneUi;

import trader.action.TradeAction;
import trader.common.WindowButtonHolder;
import trader.common.tag.ActionGroup;

/**
 * A frame holding tabs (TabPanel). Tabs can be added, removed, moved within the frame, dragged to
 * another frame or torn off into a frame of their own. The selected tab is told when it is
 * selected, shown and when the frame gains or loses focus.
 */
public class TabModel extends jclient.ClientWindow implements WindowFacade, TabHostWindow {
    /**
     * Names the frame's saved settings together with the slot; tearOffTab gives the new frame the
     * same key.
     */
    private final String configKey;
    /**
     * Index i of this list is the component of pane tab i. getSelectedTab and updateTabs map pane
     * indexes through it, so every change must touch both.
     */
    private final TabList tabs = new TabList();
    private final JTabbedPane tabPane = new JTabbedPane();
    /**
     * Copy-on-write, so a listener may add or remove listeners during a notification; each loop
     * walks the list as it was when the loop began.
     */
    private final List<TabListener> tabListeners = new CopyOnWriteArrayList<TabListener>();
    /**
     * Shown at the bottom only while it has text (setStatusText, setDecorated).
     */
    private final JLabel statusLabel = new JLabel();
    /** The label key of the frame (what it shows); set by the code that opens the frame. */
    private ActionGroup tag;
    /** Shown above the tabs; null for none. */
    private JPanel headerPanel;
    /**
     * Never null: setOwnerWindow maps null back to the frame itself.
     */
    private JFrame ownerWindow = this;
    private WindowButtonHolder buttonHolder;
    /** Opens the help of what the frame shows; null for none. */
    private TradeAction helpAction;
    /** Where a mouse press on the tab strip started, while a tab may be dragged. */
    private Point pressPoint;
    private String caption;
    private String subtitle;
    /**
     * One instance for the frame's whole life, so it can be added and later removed as the same
     * listener.
     */
    private final trader.configuration.ConfigChangeListener configListener = new FrameConfigListener(this);
    /** The side-window controllers of this frame's tabs, by tab. */
    private final java.util.Map<TabPanel, TabSidecar> sidecars = new java.util.concurrent.ConcurrentHashMap<TabPanel, TabSidecar>();

    public TabModel(String configKey) {
        super(null, configKey, configKey, null);
        this.configKey = configKey;
        getContentPane().add(this.tabPane, BorderLayout.CENTER);
        getContentPane().add(this.statusLabel, BorderLayout.SOUTH);
        this.statusLabel.setVisible(false);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE); // closing the frame (close box, CloseButton) disposes it, so its tabs are released
        this.tabPane.addChangeListener(new TabChangeListener(this));
        this.tabPane.addMouseListener(new MouseHandler(this));
        this.tabPane.addMouseMotionListener(new MouseDragHandler(this));
        // The drag export in onMouseDragged goes through this handler, which moves tabs as
        // TAB_DRAG_FLAVOR data.
        this.tabPane.setTransferHandler(new TabTransferHandler(this, TabTransferable.TAB_DRAG_FLAVOR));
        addComponentListener(new ComponentVisibilityListener(this));
        addWindowFocusListener(new WindowFocusHandler(this));
        // titleBar is set by its field initializer, which runs before this constructor body even
        // though it is declared further down.
        if (hasGroupMenu()) this.titleBar.add(getGroupMenu()); // the group button sits in the frame's own title bar
    }

    @Override
    public String getConfigKey() { return this.configKey; }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_TAB_ID = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * Drawn once per frame from a shared atomic counter, so ids start at 1 and no two frames in
     * the process get the same one, whatever thread makes them.
     */
    private final int tabId = NEXT_TAB_ID.incrementAndGet();

    // guess: the id of the tab window that its menus' views (description) are shown for
    public int getTabId() { return this.tabId; }

    public ActionGroup getTag() { return this.tag; }

    /** The tag the frame's group button and group menu show: the frame's own tag. */
    @Override
    public ActionGroup getGroupTag() { return this.tag; }

    /** The link group of the frame: its tabs follow the contracts of the windows of that group. */
    public WindowGroup getWindowGroup() { return super.getWindowGroup(); }

    /** Links the frame to the group of windows (GROUP_NONE: not linked). */
    public void setWindowGroup(WindowGroup group) { setGroup(group == null ? WindowGroup.GROUP_NONE : group); }

    /**
     * setTag and setTitleKey set the same field, so whichever is called later wins.
     */
    public void setTag(ActionGroup tag) { this.tag = tag; }

    /** Sets the tag the frame's title is known by; the caption (the window's own title) stays. */
    public void setTitleKey(ActionGroup key) {
        this.tag = key;
    }

    public JTabbedPane getTabPane() { return this.tabPane; }

    // ---- tabs --------------------------------------------------------------------------------

    public TabList getTabs() { return this.tabs; }

    public TabList getTabList() { return this.tabs; }

    public int getTabCount() { return this.tabs.size(); }

    public TabPanel getTab(int index) { return this.tabs.get(index); }

    public boolean containsTab(TabPanel tab) { return this.tabs.contains(tab); }

    /** Whether the frame holds a tab of the given class. */
    public boolean hasTab(Class<? extends TabPanel> tabClass) {
        for (TabPanel tab : this.tabs)
            if (tabClass.isInstance(tab))
                return true;
        return false;
    }

    public TabPanel getSelectedTab() {
        int i = this.tabPane.getSelectedIndex();
        // The pane reports -1 when it has no tabs, and then there is no selected tab.
        return i < 0 ? null : this.tabs.get(i);
    }

    public TabPanel getActiveTab() { return getSelectedTab(); }

    private SecondaryWindow secondaryWindow;
    private DockPanel dockPanel;

    /** The window shown beside the frame (docked to its dock panel); null for none. */
    public SecondaryWindow getSecondaryWindow() { return this.secondaryWindow; }

    public boolean hasSecondaryWindow() { return this.secondaryWindow != null; }

    /** The panel the secondary window docks to; null while there is none. */
    public DockPanel getDockPanel() { return this.dockPanel; }

    public void setSecondaryWindow(SecondaryWindow window, DockPanel dock) {
        this.secondaryWindow = window;
        this.dockPanel = dock;
    }

    /** The buttons of the frame's title bar or tab strip (made on first use). */
    public synchronized WindowButtonHolder getButtonHolder() {
        // Made once; the lock keeps two threads from making two holders.
        if (this.buttonHolder == null)
            this.buttonHolder = new WindowButtonHolder(this);
        return this.buttonHolder;
    }

    /** The tab strip UI of the frame (its blade root pane's), or null when the frame has none. */
    public TabPaneUi getTabHost() { return TabPaneUi.forContainer(this); }

    /** The frame the windows opened from this one belong to: the frame itself unless set. */
    public JFrame getOwnerFrame() { return this.ownerWindow; }

    public void setOwnerWindow(JFrame owner) { this.ownerWindow = owner == null ? this : owner; }

    /** The controller of the frame's content: refreshing it refreshes the content of each tab that has a controller. */
    public TabController getTabController() {
        // The lambda reads the tabs when refresh runs, so tabs added later are included;
        // controllers that are not TabControllers are skipped.
        return () -> {
            for (TabPanel tab : this.tabs) {
                Object controller = tab.getController();
                if (controller instanceof TabController)
                    ((TabController) controller).refresh();
            }
        };
    }

    public TabPanel getPanel() { return getSelectedTab(); }

    public void addTabListener(TabListener listener) { this.tabListeners.add(listener); }

    public void removeTabListener(TabListener listener) { this.tabListeners.remove(listener); }

    public void addTab(TabPanel tab) { insertTab(tab, this.tabs.size()); }

    /** Adds the tab at the end; it is selected unless the mode is APPEND and a tab is selected already. */
    @Override
    public void addTab(TabPanel tab, OpenMode mode) {
        // With APPEND, the tab is selected only when none is: added to an empty frame it is
        // selected, added beside a selected tab it is not. DEFAULT and SELECT always select.
        insertTab(tab, this.tabs.size(), mode != OpenMode.APPEND || this.tabPane.getSelectedIndex() < 0);
    }

    /** Puts the tab at the given position and selects it. */
    public void insertTab(TabPanel tab, int index) { insertTab(tab, index, true); }

    private void insertTab(TabPanel tab, int index, boolean select) {
        // The list changes before the pane, so a selection change fired by the pane's insert
        // already finds the tab when it maps the index through the list.
        this.tabs.add(index, tab);
        // No button config means no icon.
        this.tabPane.insertTab(tab.getTitle(), tab.getButtonConfig() == null ? null : tab.getButtonConfig().getIcon(), tab, tab.getToolTip(), index);
        // Listeners hear of the addition before the tab is selected.
        for (TabListener listener : this.tabListeners)
            listener.tabAdded(this, tab);
        if (select)
            this.tabPane.setSelectedIndex(index);
    }

    /** Puts the tab where a drop at the given point of the component lands on the tab strip. */
    public void insertTab(TabPanel tab, JComponent target, Point point) { insertTab(tab, dropIndex(target, point)); }

    public void removeTab(TabPanel tab) {
        int i = this.tabs.indexOf(tab);
        // A tab this frame does not hold is ignored, so a second removal has no effect.
        if (i < 0)
            return;
        // Removed from the list and the pane at the same index, which keeps the two in step.
        this.tabs.remove(i);
        this.tabPane.removeTabAt(i);
        // The tab hears of its removal before the listeners do.
        tab.onRemoved(this);
        belvalio.WindowConfiguration saved = findSettings();
        // findSettings creates no configuration, so a frame without saved settings stays without
        // them.
        if (saved != null)
            saved.removeContent(tab.getContent()); // a closed tab is not reopened at the next start
        for (TabListener listener : this.tabListeners)
            listener.tabRemoved(this, tab);
        // Closing is queued on the event thread, after the events already waiting, instead of
        // being done inside this call.
        if (this.tabs.isEmpty())
            SwingUtilities.invokeLater(new TabDisposeTask(this));
    }

    /** Closes the frame and gives its slot back, so the tabs it held are no longer found. */
    @Override
    public void dispose() {
        // A copy is walked so that a tab removing itself from this frame during release does not
        // disturb the loop.
        for (TabPanel tab : new java.util.ArrayList<TabPanel>(this.tabs))
            tab.release(this); // each tab lets go of what it holds and leaves the frame, as on its own close
        jclient.ClientApp app = jclient.ClientApp.getInstance(); // none for a frame made outside a session: it has no slot
        // Example: a visible frame with a slot that the user closes loses its saved configuration;
        // at application close (isClosing), or for a hidden frame, the configuration is kept.
        if (app != null && this.slot != null && !app.isClosing() && isShowing() && findSettings() != null)
            app.getWindowsSettings().removeConfiguration(findSettings()); // a window of its own slot the user closes is not reopened (as TradingWindow.dispose)
        TabManager tabs = app == null ? null : app.getTabManager();
        // Locked on the TabManager, as in takeSlot, so that placing and freeing slots do not
        // interleave.
        if (tabs != null) synchronized (tabs) {
            for (trader.common.SlotCursor cursor = tabs.iterator(); cursor.hasNext();) {
                trader.common.WindowSlot slot = cursor.next();
                // Every slot that holds this frame is cleared, not only the first.
                if (slot.getWindow() == this) {
                    slot.setWindow(null);
                }
            }
        }
        // The base dispose runs last, after the tabs and slots have let go of the frame.
        super.dispose();
    }

    /** Closes a frame whose last tab was taken out, unless a tab came back in the meantime. */
    static void handleDispose(TabModel frame) {
        // the application's main window (its menus and toolbar) stays open without pages
        if (frame.tabs.isEmpty() && frame.isDisplayable() && frame != jclient.ClientApp.getMainFrame())
            frame.dispose();
    }

    /** Told when the configuration the frame shows has changed; it then reloads it. */
    public trader.configuration.ConfigChangeListener getConfigListener() { return this.configListener; }

    /** Takes the changed configuration: the tab titles, tips and layout are read again. */
    static void reloadConfiguration(TabModel frame) {
        // Reloading is a full refreshFrame: titles and tips are read again, no selection notices
        // are sent, and the layout is redone.
        frame.refreshFrame();
    }

    /** Moves a tab of this frame to where the drop landed. */
    public void moveTab(TabPanel tab, JComponent target, Point point) {
        // The drop index is taken before the tab leaves, and then the list shrinks: with A B C D,
        // moving A onto C gives B C A D, and moving D onto B gives A D B C.
        int to = dropIndex(target, point);
        int from = this.tabs.indexOf(tab);
        if (from < 0 || from == to)
            return;
        this.tabs.remove(from);
        this.tabPane.removeTabAt(from);
        // A drop past the tabs gives the old size, which is one more than the size after the
        // removal, hence the clamp to the end.
        insertTab(tab, Math.min(to, this.tabs.size()));
    }

    /** The tab index at the drop point, or the end of the strip when the drop is past the tabs. */
    private int dropIndex(JComponent target, Point point) {
        // The drop point comes in the target's coordinates and is converted to the pane's before
        // the hit test.
        Point p = SwingUtilities.convertPoint(target, point, this.tabPane);
        // indexAtLocation returns -1 off every tab, which sends the drop to the end.
        int i = this.tabPane.indexAtLocation(p.x, p.y);
        return i < 0 ? this.tabs.size() : i;
    }

    /** A tab from another frame may be dropped here unless this frame already holds it. */
    public boolean canAccept(TabPanel tab) { return !containsTab(tab); }

    /** Called once a tab of this frame has been dropped on another frame. */
    public void onTabExported(TabPanel tab) { removeTab(tab); }

    /** Takes the selected tab out of this frame into a new frame of its own, at the same size. */
    public void tearOffTab() {
        TabPanel tab = getSelectedTab();
        // Needs a selected tab and at least one other, so a tear-off never empties this frame.
        if (tab == null || this.tabs.size() < 2)
            return;
        // The tab is taken out here first, which also runs its onRemoved and drops its content
        // from this frame's saved settings, before the new frame adopts the component.
        removeTab(tab);
        TabModel frame = new TabModel(this.configKey);
        frame.addTab(tab);
        frame.setSize(getSize());
        // The new frame takes this frame's size and lets the platform choose its position.
        frame.setLocationByPlatform(true);
        frame.setVisible(true);
    }

    /** Keeps the side-window controller of one of this frame's tabs, in place of an earlier one. */
    public void registerSidecar(TabSidecar sidecar) { this.sidecars.put(sidecar.getTabItem(), sidecar); }

    /**
     * remove(key, value) drops the entry only while this sidecar is still the one held for its
     * tab, so a replaced sidecar cannot unregister its successor.
     */
    public void unregisterSidecar(TabSidecar sidecar) { this.sidecars.remove(sidecar.getTabItem(), sidecar); }

    /** The side-window controller of the tab, or null when it has none. */
    @SuppressWarnings("unchecked")
    public <T extends TabSidecar> T getSidecarController(TabPanel tab) { return (T) this.sidecars.get(tab); }

    public <T extends TabSidecar> T findSidecar(TabPanel tab) { return getSidecarController(tab); }

    /** Redraws the tab strip and the tab after what it shows changed. */
    public void refreshTab(TabPanel tab) {
        // Tabs of other frames are ignored.
        if (!containsTab(tab))
            return;
        // false: titles and visibility are brought up to date without firing selection notices.
        updateTabs(false);
        tab.repaint();
        for (TabListener listener : this.tabListeners)
            listener.tabUpdated(this, tab);
    }

    /** The tab that shows the page, or null. */
    private TabPanel tabOf(jclient.PageTableModel page) {
        // Linear search; the first tab whose pages contain the page wins.
        for (TabPanel tab : this.tabs)
            if (tab.getPages().contains(page))
                return tab;
        return null;
    }

    public boolean containsPage(jclient.PageTableModel page) {
        return tabOf(page) != null;
    }

    /** Selects the tab that shows the page and shows the frame. */
    public void showPage(jclient.PageTableModel page) {
        TabPanel tab = tabOf(page);
        if (tab == null)
            return;
        // Selecting the component changes the pane's selected index; the frame is then shown even
        // if it was hidden.
        this.tabPane.setSelectedComponent(tab);
        setVisible(true);
    }

    /** Redraws the tab that shows the page after the page changed. */
    public void updatePage(jclient.PageTableModel page) {
        TabPanel tab = tabOf(page);
        if (tab != null)
            refreshTab(tab);
    }

    /** Selects every row of the pages of the selected tab. */
    public void selectAll() {
        TabPanel tab = getSelectedTab();
        if (tab != null)
            for (jclient.PageTableModel page : tab.getPages())
                page.getTable().selectAll();
    }

    private static boolean showsContract(TabPanel tab, jclient.Contract2 contract) {
        // equals is called on the contract, so it must not be null; a page with no selected
        // contract simply does not match.
        for (jclient.PageTableModel page : tab.getPages())
            if (contract.equals(page.selectedContract()))
                return true;
        return false;
    }

    /** Selects the first tab whose page has the contract selected; the frame comes to the front when asked. */
    public void showTabs(jclient.Contract2 contract, boolean activate) {
        // Only the first matching tab is selected; with no match nothing changes and the frame is
        // not brought to the front.
        for (TabPanel tab : this.tabs)
            if (showsContract(tab, contract)) {
                this.tabPane.setSelectedComponent(tab);
                if (activate)
                    toFront();
                return;
            }
    }

    /** Moves the selection off a tab whose page has the contract selected, to the first tab that has not. */
    public void hideTabs(jclient.Contract2 contract, boolean activate) {
        TabPanel selected = getSelectedTab();
        // Nothing moves unless the selected tab itself shows the contract.
        if (selected == null || !showsContract(selected, contract))
            return;
        // If every tab shows the contract, the selection stays where it is.
        for (TabPanel tab : this.tabs)
            if (!showsContract(tab, contract)) {
                this.tabPane.setSelectedComponent(tab);
                if (activate)
                    toFront();
                return;
            }
    }

    // ---- state -------------------------------------------------------------------------------

    /** Updates the tab strip from the tabs and tells each tab whether it is selected and shown. */
    public void updateTabs(boolean notify) {
        TabPanel selected = getSelectedTab();
        for (int i = 0; i < this.tabs.size(); i++) {
            TabPanel tab = this.tabs.get(i);
            // Relies on pane index i being tab i, as every change of the tab list keeps it.
            this.tabPane.setTitleAt(i, tab.getTitle());
            this.tabPane.setToolTipTextAt(i, tab.getToolTip());
            boolean isSelected = tab == selected;
            // A tab counts as visible only when it is selected and the frame is on screen.
            tab.setTabVisible(isSelected && isShowing());
            // The selected tab is notified once: when it is already marked selected, or when
            // notify is false, no onTabSelected or tabSelected is sent. Tabs that lose the
            // selection are cleared silently.
            if (isSelected && notify && !tab.isTabSelected()) {
                tab.setTabSelected(true);
                tab.onTabSelected();
                for (TabListener listener : this.tabListeners)
                    listener.tabSelected(this, tab);
            }
            else if (!isSelected)
                tab.setTabSelected(false);
        }
        // The title follows the selection, so it is rebuilt after every pass.
        updateTitle();
    }

    /** The frame title: the caption, or else the selected tab's title, then the subtitle if any. */
    private void updateTitle() {
        TabPanel selected = getSelectedTab();
        // Example: no caption, a selected tab titled Quotes and subtitle Live give Quotes - Live;
        // caption Main with a null or empty subtitle gives Main.
        String title = this.caption != null ? this.caption : selected == null ? "" : selected.getTitle();
        setTitle(this.subtitle == null || this.subtitle.isEmpty() ? title : title + " - " + this.subtitle);
    }

    public void setCaption(String caption) {
        this.caption = caption;
        updateTitle();
    }

    /** The items of the frame's title bar (e.g. a tape's classic-view switch), in a strip right of the tabs. */
    public static class TitleBar extends JPanel {
        public TitleBar() {
            // PAGE_AXIS stacks the items top to bottom; the bar is not opaque, so the frame's
            // background shows through.
            setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.PAGE_AXIS));
            setOpaque(false);
        }

        public void addItem(veldaren.TitleBarItem item) {
            // Each item goes in below those added before it.
            add(item);
        }

        /** Lays the items out again after they changed. */
        public void refresh() {
            revalidate();
            repaint();
        }

        /**
         * Only stored and read back here; setButtonMode also lays the bar out again.
         */
        private trader.common.ButtonMode buttonMode = trader.common.ButtonMode.DEFAULT;

        /** Which window buttons the title bar offers (e.g. only the close button, X). */
        public void setButtonMode(trader.common.ButtonMode mode) {
            this.buttonMode = mode;
            refresh();
        }

        public trader.common.ButtonMode getButtonMode() {
            return this.buttonMode;
        }
    }

    private final TitleBar titleBar = new TitleBar();

    public TitleBar getTitleBar() {
        return this.titleBar;
    }

    /**
     * Shows or hides the frame's own decorations: the title bar items (right of the tabs) and the
     * status line.
     */
    public void setDecorated(boolean titleBarShown, boolean statusShown) {
        // Taken out first so that a hidden title bar really leaves the pane; remove does nothing
        // when the bar is not there.
        getContentPane().remove(this.titleBar);
        if (titleBarShown) {
            getContentPane().add(this.titleBar, BorderLayout.EAST);
        }
        // The status line shows only when it is asked for and holds text.
        this.statusLabel.setVisible(statusShown && this.statusLabel.getText() != null && !this.statusLabel.getText().isEmpty());
        refreshLayout();
    }

    /** Shows the panel above the tabs, in place of the one shown before (null for none). */
    public void setHeaderPanel(JPanel panel) {
        // BorderLayout keeps one component per side, but an old panel left in place would stay a
        // child of the pane, so it is removed before the new one goes in.
        if (this.headerPanel != null)
            getContentPane().remove(this.headerPanel);
        this.headerPanel = panel;
        if (panel != null)
            getContentPane().add(panel, BorderLayout.NORTH);
        refreshLayout();
    }

    public JPanel getHeaderPanel() { return this.headerPanel; }

    /** The same as setHeaderPanel, under the names the tabs' windows call it by. */
    public void setHeader(JPanel panel) { setHeaderPanel(panel); }

    public void setHeaderComponent(JPanel panel) { setHeaderPanel(panel); }

    private javax.swing.JComponent toolbar;

    /** Shows the toolbar below the header panel (made when there is none), in place of the one shown before. */
    public void setToolbar(javax.swing.JComponent toolbar) {
        // A toolbar or contract chooser needs a header, so one with a BorderLayout is made when
        // absent; the toolbar sits at its south and the chooser at its west.
        if (this.headerPanel == null)
            setHeaderPanel(new JPanel(new BorderLayout()));
        // The previous toolbar is taken out so that only one is shown.
        if (this.toolbar != null)
            this.headerPanel.remove(this.toolbar);
        this.toolbar = toolbar;
        if (toolbar != null)
            this.headerPanel.add(toolbar, BorderLayout.SOUTH);
        refreshLayout();
    }

    public javax.swing.JComponent getToolbar() { return this.toolbar; }

    private boolean flashing;

    /** Whether the window asks for attention (its title is drawn flashing). */
    public void setFlashing(boolean flashing) {
        this.flashing = flashing;
        // Only the title bar is repainted; the flag is read through isFlashing.
        this.titleBar.repaint();
    }

    public boolean isFlashing() { return this.flashing; }

    public TradeAction getHelpAction() { return this.helpAction; }

    public void setHelpAction(TradeAction helpAction) { this.helpAction = helpAction; }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        updateTitle();
    }

    /** Shows the text in the status line at the bottom of the frame; an empty text hides it. */
    public void setStatusText(String text) {
        this.statusLabel.setText(text);
        // Null and empty text both hide the line.
        this.statusLabel.setVisible(text != null && !text.isEmpty());
    }

    /**
     * Modal: blocks until the user closes the dialog, which is placed relative to this frame.
     */
    public void showMessage(String message) { JOptionPane.showMessageDialog(this, message); }

    public void refreshLayout() {
        // Needed after parts were added or removed, since Swing lays out again only on revalidate.
        getRootPane().revalidate();
        repaint();
    }

    public void layoutTabs() { refreshLayout(); }

    private boolean dirty;
    private javax.swing.JMenu configureMenu;

    /** The frame's menu of commands (made on first use). */
    private javax.swing.JMenu getConfigureMenu() {
        if (this.configureMenu == null) {
            this.configureMenu = new javax.swing.JMenu(trader.common.tag.LabelKeys.CONFIGURE.text());
            // An existing menu bar is reused; one is made only when the frame has none.
            if (getJMenuBar() == null) {
                setJMenuBar(new javax.swing.JMenuBar());
            }
            getJMenuBar().add(this.configureMenu);
        }
        return this.configureMenu;
    }

    /** Offers the command in the frame's menu of commands. */
    public void addAction(TradeAction action) {
        // Each call adds a new item, so adding the same action twice shows it twice.
        getConfigureMenu().add(action.toMenuItem());
    }

    /** The command that opens the font settings of the frame's windows: offered with the frame's commands. */
    public void setFontAction(TradeAction action) {
        addAction(action);
    }

    private veldaren.contract.ContractComboBox contractSelector;

    /** Shows the contract chooser of the frame's tab at the left of its header. */
    public void setContractSelector(veldaren.contract.ContractComboBox selector) {
        if (this.headerPanel == null)
            setHeaderPanel(new JPanel(new BorderLayout()));
        if (this.contractSelector != null)
            this.headerPanel.remove(this.contractSelector);
        this.contractSelector = selector;
        if (selector != null)
            this.headerPanel.add(selector, BorderLayout.WEST);
        refreshLayout();
    }

    /** Offers, under the label, to open the configuration section of the tab's settings. */
    public void addSection(TabPanel tab, feature.configure.plugins.custom.section.ConfigSection section, String label) {
        javax.swing.JMenuItem item = new javax.swing.JMenuItem(label);
        item.addActionListener(e -> {
            // The item looks the tab up when clicked; if the tab has left the frame, the section
            // still opens, without a tab change.
            int index = this.tabs.indexOf(tab);
            if (index >= 0) {
                this.tabPane.setSelectedIndex(index);
            }
            section.open(this);
        });
        getConfigureMenu().add(item);
    }

    private trader.common.hotkey.HotkeyContext hotkeyContext;

    /** The hotkeys of the frame (made on first use): they act for the frame through the main window's hotkey manager. */
    public synchronized trader.common.hotkey.HotkeyContext getHotkeyContext() {
        // Made once under the frame's lock, so concurrent callers share one context.
        if (this.hotkeyContext == null)
            this.hotkeyContext = new FrameHotkeyContext(this);
        return this.hotkeyContext;
    }

    /** The slot the frame's settings are kept under (with its config key); null for none. */
    private String slot;

    /**
     * Puts the frame in a slot of the session's tab frames, as TabManager.openTab does: a restored
     * frame in the slot its saved configuration holding the content names (so it keeps its own
     * settings), a new one in the first free slot.
     */
    public void takeSlot(belvalio.AbstractContent content) {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        belvalio.WindowConfiguration saved = null;
        // Every saved configuration is searched, over an array copy, for one named by this config
        // key whose content list holds this very object (==); the last match wins.
        for (belvalio.WindowConfiguration wc : app.getWindowsSettings().getSettingsMap().values().toArray(new belvalio.WindowConfiguration[0]))
            for (int i = 0; i < wc.getContentCount(); i++)
                if (wc.getContentAt(i) == content && this.configKey.equals(wc.getName())) saved = wc;
        TabManager tabs = app.getTabManager();
        synchronized (tabs) {
            // Example: with no saved match, tabs.getFirst() is used; a match with a slot name
            // looks that slot up; a match without a slot name gets no slot. The slot is filled
            // only when it is available.
            trader.common.WindowSlot free = saved == null ? tabs.getFirst() : saved.getSlot() == null ? null : tabs.findBySecondaryName(saved.getSlot());
            if (free != null && free.isAvailable()) free.setWindow(this);
            // A match keeps its saved slot name even when the slot went to another window, so the
            // settings stay under their own name.
            this.slot = saved != null ? saved.getSlot() : free == null ? null : free.getSecondaryName();
        }
    }

    /** The frame's saved configuration, or null when the settings hold none (none is made). */
    private belvalio.WindowConfiguration findSettings() {
        jclient.ClientApp app = jclient.ClientApp.getInstance();
        // Null outside a session; unlike getSettings, it never creates a configuration.
        return app == null ? null : app.getWindowsSettings().findConfiguration(this.configKey, this.slot);
    }

    /** The frame's saved configuration in the session's window settings (under its config key and slot). */
    public belvalio.WindowConfiguration getSettings() {
        // Creates the configuration when it is missing; needs a session.
        return jclient.ClientApp.getInstance().getWindowsSettings().getOrCreateConfiguration(this.configKey, this.slot);
    }

    /** A border the look and feel gave the frame's component is taken anew from the current look (after a theme change). */
    // guess: only the look's own borders follow the theme; borders the code set stay
    static void applyBorder(TabModel frame, JComponent component, javax.swing.border.Border border) {
        // A UIResource marks a value installed by the look and feel; updateUI reinstalls the
        // component's UI delegate from the look now in force.
        if (border instanceof javax.swing.plaf.UIResource)
            component.updateUI();
    }

    private boolean selectorShown = true;

    /** Whether the frame shows its feature selector (the header with the contract chooser). */
    public void setSelectorShown(boolean shown) {
        // The flag is kept even while there is no header panel.
        this.selectorShown = shown;
        if (this.headerPanel != null)
            this.headerPanel.setVisible(shown);
        refreshLayout();
    }

    public boolean isSelectorShown() { return this.selectorShown; }

    /** The frame's prices: onUpdatePrices shows the selected tab's prices again. */
    public PriceHandler getPriceHandler() { return new PriceHandler(); }

    /**
     * An inner class: each handler reads the frame's selected tab at the moment onUpdatePrices
     * runs.
     */
    public final class PriceHandler {
        public void onUpdatePrices() {
            TabPanel tab = getSelectedTab();
            if (tab != null)
                refreshTab(tab);
        }
    }

    /** Whether the frame's tabs changed since its settings were last saved. */
    public boolean isDirty() { return this.dirty; }

    /**
     * The frame itself never sets this flag; callers do.
     */
    public void setDirty(boolean dirty) { this.dirty = dirty; }

    /** Lays the frame out again before it is shown: a frame never sized takes its preferred size. */
    public void restoreLayout() {
        // Example: a frame of 0 x 0 is packed, while one already 800 x 600 keeps its size and is
        // only laid out again.
        if (getWidth() == 0 || getHeight() == 0) { // guess: no saved bounds to restore here
            pack();
        }
        refreshLayout();
    }

    /** Whether the frame is on screen. */
    public boolean getVisibilityState() { return isShowing(); }

    /** Shows the selected tab as visible, and every tab as hidden when the frame is not shown. */
    static void applyVisibilityState(TabModel frame, boolean visible) {
        TabPanel selected = frame.getSelectedTab();
        // Unlike updateTabs, no selection flags change and no listener is told; hiding the frame
        // marks every tab hidden.
        for (TabPanel tab : frame.tabs)
            tab.setTabVisible(visible && tab == selected);
    }

    public void refreshFrame() {
        // false: refreshing never fires selection notices.
        updateTabs(false);
        refreshLayout();
    }

    public void onFocusGained() {
        TabPanel tab = getSelectedTab();
        // Focus is forwarded only to the selected tab; an empty frame ignores it.
        if (tab != null)
            tab.onFocusGained();
    }

    /**
     * The press point is kept until release, or until a drag starts from it.
     */
    void onMousePressed(MouseEvent e) { this.pressPoint = e.getPoint(); }

    void onMouseReleased(MouseEvent e) { this.pressPoint = null; }

    /** A drag that starts on a tab of the strip exports that tab. */
    void onMouseDragged(MouseEvent e) {
        if (this.pressPoint == null || this.tabPane.getTransferHandler() == null)
            return;
        // A drag that began off the tabs, for example on the empty strip, exports nothing.
        if (this.tabPane.indexAtLocation(this.pressPoint.x, this.pressPoint.y) < 0)
            return;
        // Cleared before exporting, so one press starts at most one drag.
        this.pressPoint = null;
        this.tabPane.getTransferHandler().exportAsDrag(this.tabPane, e, javax.swing.TransferHandler.MOVE);
    }
}
