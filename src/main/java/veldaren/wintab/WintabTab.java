package veldaren.wintab;

import feature.font.FontType;
import feature.selector.SelectionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Window;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.PageTableModel;
import jclient.SettingsListener;

import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionLookup;

import belvalio.AbstractContent;
import belvalio.WindowGroup;

import veldaren.wintab.grid.WintabViewMode;

import jutils.ArrayUtils;

import trader.action.ActionHandler;
import trader.common.ButtonMode;
import trader.common.FontUtils;
import trader.configuration.data.TraderConfig;
import trader.tab.PlaceholderPage;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.TabView;

import obtator.trader.common.DialogCallback;

import feature.group.GroupEvent;
import feature.group.GroupMember;
import feature.group.GroupWindow;
import belvalio.chart.ChartSource;
import jclient.page.PageFactory;

/**
 * Tab that hosts a wintab view. The constructor registers a font listener and, when a config
 * exists, a config observer. destroy() removes both.
 */
abstract public class WintabTab extends TabPanel implements WintabTabable, GroupMember, DialogCallback {
    protected static final Object sharedLock = new Object();
    /**
     * Increased once per constructed tab, so the first tab gets id 0.
     */
    private static int instanceCounter = 0;
    /**
     * When set, most guards below are skipped and the constructor registers no config observer.
     */
    public static boolean testMode = false;
    private final WintabContext context;
    private WintabPanel panel;
    private PlaceholderPage adapter;
    private Component view;
    private WintabViewMode viewMode = WintabViewMode.FULL;
    private final int instanceId;
    private final Observer contentObserver;
    private final SelectionHelper helper;
    private final SettingsListener listener;
    private boolean destroyed;
    private Component focusComponent;
    private boolean floating;
    private final FontType listenerFontType;

    @Override
    public WintabContext getWintabContext() {
        return context;
    }

    @Override
    public Component getView() {
        return view;
    }

    protected PlaceholderPage getAdapter() {
        return adapter;
    }

    public WintabViewMode getViewMode() {
        return viewMode;
    }

    public int getInstanceId() {
        return instanceId;
    }

    public boolean isFloating() {
        return floating;
    }

    /** Marks the tab as shown in a window of its own (true) or docked in a frame. */
    public void setFloating(boolean floating) {
        this.floating = floating;
    }

    @Override
    public FontType getFontType() {
        // Floating tabs follow DAILY_LINEUP font settings and docked tabs follow MOSAIC. The
        // listener added in the constructor is removed in destroy() under the type it was added
        // with.
        return isFloating() ? FontType.DAILY_LINEUP : FontType.MOSAIC;
    }

    public void setFocusComponent(Component focusComponent) {
        this.focusComponent = focusComponent;
    }

    public Component getFocusComponent() {
        return focusComponent;
    }

    /**
     * What the tab shows its content with; subclasses give it under this name or as
     * getWintabListener. A tab that gives neither has the shared empty view.
     */
    public WintabDisplay getDisplay() {
        return getWintabListener();
    }

    public WintabDisplay getWintabListener() {
        return WintabDisplay.DEFAULT;
    }

    /** The tab's wintab context (getWintabContext), under the name subclasses use. */
    public WintabContext getContext() {
        return getWintabContext();
    }

    /** The content the tab was made with (getContent), under the name subclasses use. */
    public AbstractContent getStoredContent() {
        return getContent();
    }

    /** The frame holding the tab (getFrame), under the name subclasses use. */
    public TabModel getOwnerFrame() {
        return getFrame();
    }

    /** Gives the focus back to the tab's focus component (requestViewFocus). */
    protected void restoreFocus() {
        requestViewFocus();
    }

    /**
     * Outside test mode, this is true if PageFactory reports either text mode or dialog mode. In
     * test mode, only the text mode value is returned.
     */
    protected static boolean isTextModeDialog() {
        boolean isDebug = testMode;
        boolean isTextModeDialog = PageFactory.isTextMode();
        if (!isDebug) {
            if (!isTextModeDialog) {
                isTextModeDialog = PageFactory.isDialogMode();
                if (!isDebug) {
                    if (!isTextModeDialog) {
                        return false;
                    }
                }
            }
            isTextModeDialog = true;
        }
        return isTextModeDialog;
    }

    protected static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    protected boolean isDestroyed() {
        return destroyed;
    }

    protected TraderConfig getTraderConfig() {
        return getConfig();
    }

    /** The configuration of the tab's context; subclasses that keep their own override this. */
    protected TraderConfig getConfig() {
        return getWintabContext().getConfig();
    }

    /** The tab's context (getWintabContext), under the name subclasses read it by. */
    public WintabContext getTabable() {
        return getWintabContext();
    }

    public WintabTab(WintabContext context) {
        this(context, context.getContent(), false);
    }

    public WintabTab(WintabContext context, boolean floating) {
        this(context, context.getContent(), floating);
    }

    public WintabTab(WintabContext context, AbstractContent content) {
        this(context, content, false);
    }

    public WintabTab(WintabContext context, AbstractContent content, boolean floating) {
        super(content, context);
        this.helper = new SelectionHelper();
        this.listener = new WintabFontListener(this);
        this.context = context;
        // Ids are assigned in construction order and never reused.
        this.instanceId = instanceCounter++;
        this.floating = floating;

        // Without a config, contentObserver stays null and no config notifications reach this tab.
        if (testMode || getTraderConfig() == null) {
            this.contentObserver = null;
        } else {
            this.contentObserver = new WintabConfigObserver(this);
            getTraderConfig().getChangeNotifier().addObserver(this.contentObserver);
        }

        // Observe changes in this tab's font
        this.listenerFontType = getFontType();
        getClient().getFontSettings().addListener(listenerFontType, listener);
    }

    protected void applyFont(Font font) {
        getDisplay().applyFont(font);
    }

    protected void onActiveConfigurationDataChanged() {
        // The window ancestor is looked up from view, so the view must be set before config
        // changes arrive.
        Window windowAncestor = SwingUtilities.getWindowAncestor(view);
        if (testMode) return;
        // Only a TabModel window is asked to refresh this tab. Relayout happens either way.
        if (windowAncestor instanceof TabModel) {
            ((TabModel) windowAncestor).refreshTab(this);
        }
        relayout();
    }

    @Override
    public void onTabableReady() {
    }

    /**
     * Returns the containing frame, or null if the view is not shown in full mode within a frame.
     */
    @Override
    public TabModel getFrame() {
        boolean isDebug = testMode;
        Window parent = null;
        // Outside test mode, only FULL mode looks up a window, so COMPACT and NONE always yield
        // null.
        if (view != null && (isDebug || viewMode == WintabViewMode.FULL)) {
            parent = SelectionLookup.findWindow(view);
        }
        // Ensure that the popup parent window can handle this content
        if (!isDebug) {
            if (parent instanceof TabModel == false) {
                return null;
            }
        }
        return (TabModel) parent;
    }

    /**
     * Sets the view and wraps it into the tab panel.
     */
    public void setView(Component view) {
        // Only the first view is accepted. A second call is logged and ignored, and the existing
        // panel and adapter are kept.
        if (!testMode) {
            if (this.view != null) {
                ArrayUtils.logError("View override is not supported. View=" + this.view);
                return;
            }

            this.view = view;
            // Panel and adapter exist only after this point, so getTabView() and getTableModel()
            // return null before setView.
            this.panel = new WintabPanel(this, WintabColorSchemaStyle.IBIS_BLACK);
            this.adapter = new PlaceholderPage(null, this.view);
            // the tab (what its frame's tab pane shows) holds the panel, and the panel the view
            add(this.panel, BorderLayout.CENTER);
        }
        panel.add(view, BorderLayout.CENTER);
    }

    @Override
    public void setViewMode(WintabViewMode viewMode) {
        boolean isDebug = testMode;
        if (!isDebug) {
            // Values other than FULL and NONE are logged but still stored. COMPACT is meant to be
            // set through setCompactView.
            if (viewMode != WintabViewMode.FULL && viewMode != WintabViewMode.NONE) {
                ArrayUtils.logError("Unsupported mode:" + viewMode + " for:" + this);
            }
            this.viewMode = viewMode;
        }
    }

    /**
     * Replaces the view without wrapping it in a panel or adapter.
     */
    protected void setCompactView(Component view) {
        this.viewMode = WintabViewMode.COMPACT;
        this.view = view;
    }

    /** Releases the assigned view and destroys the panel itself */
    @Override
    public void release(TabModel ownerFrame) {
        boolean isDebug = testMode;
        if (!isDebug) {
            // The destroyed flag makes a repeated release a no-op.
            if (destroyed) {
                return;
            }
            // Own registrations are torn down before the base class releases the tab.
            destroy();
            super.release(ownerFrame);
        }

        // The context is destroyed only when it implements DialogCallback.
        if (isDebug || DialogCallback.class.isInstance(context)) {
            ((DialogCallback) context).destroy();
        }

        if (!isDebug) {
            if (adapter == null) {
                return;
            }
        }
        adapter.destroy();
    }

    /** {@inheritDoc} */
    @Override
    public void destroy() {
        boolean isDebug = testMode;
        if (!isDebug) {
            // Idempotent: after the first call, this returns before touching any listener or
            // component.
            if (destroyed) {
                return;
            }
            // Registrations made in the constructor are removed first, then the panel, adapter and
            // view are torn down.
            getClient().getFontSettings().removeListener(listenerFontType, this.listener);
        }
        if (!isDebug) {
            if (getTraderConfig() != null) {
                getTraderConfig().getChangeNotifier().removeObserver(contentObserver);
            }
            this.helper.destroy();
        }

        if (!isDebug) {
            if (panel != null) {
                this.panel.destroy();
            }
        }

        if (!isDebug) {
            if (adapter != null) {
                this.adapter.destroy();
            }
        }

        if (!isDebug) {
            // The view is destroyed only when it implements DialogCallback.
            if (view instanceof DialogCallback) {
                ((DialogCallback) view).destroy();
            }
        }
        destroyed = true;
    }

    @Override
    public JMenuBar getTabMenuBar() {
        return null;
    }

    protected void requestViewFocus() {
        boolean isDebug = testMode;
        if (!isDebug) {
            // No-op until setFocusComponent has been called.
            if (focusComponent == null) {
                return;
            }
            focusComponent.requestFocusInWindow();
        }
        focusComponent.requestFocus();
    }

    /** Brings the frame up to date with the tab: its title, and its painting when the data changed. */
    protected void updateFrame(TabModel frame, boolean dataUpdated) {
        frame.setTitle(getTabTitle());
        if (dataUpdated) {
            frame.repaint();
        }
    }

    /** The tab became the shown (true) or a hidden (false) tab of its frame. */
    public void setActive(boolean active) {
        setTabSelected(active);
        for (WintabActivationListener l : activationListeners) {
            l.onActivation(this, active);
        }
        if (active) {
            refresh();
        }
    }

    /** The tab was attached to the component (its frame): the view takes the focus. */
    public void onComponentAttached(Component component) {
        restoreFocus();
    }

    /** The window group of the tab's windows changed: the tab shows its group's contract again. */
    public void onWindowGroupChanged(feature.group.WindowGroupEvent event) {
        refresh();
    }

    /** Refreshes the tab: subclasses refresh their content first, then lay the view out again. */
    public void refresh() {
        relayout();
    }

    /** Relayout the tab's content */
    public void relayout() {
        // Only JComponents are revalidated, but any view is repainted, so view must be non-null.
        if (!testMode && view instanceof JComponent) {
            ((JComponent) view).revalidate();
        }
        view.repaint();
    }

    @Override
    public Component getOwnerComponent() {
        return getFrame();
    }

    @Override
    public void moveToFrame(Component window) {
        // Moving is not supported; the call only logs.
        ArrayUtils.logError("Wintab tabables cannot be moved between frames");
    }

    public void updateToggleState() {
        boolean isDebug = testMode;
        // The toggle shows whether the owning frame has focus. Models that are not a WintabToggle
        // are left alone.
        WintabListenable w = context.getTab();
        if (!isDebug) {
            if (!(w instanceof WintabToggle)) {
                return;
            }
        }
        WintabToggle toggle = (WintabToggle) w;
        TabModel frame = getFrame();
        if (!isDebug) {
            // Outside a frame (including non-FULL modes), the toggle is always set inactive.
            if (frame == null) {
                // if we are not in a frame we cannot have focus ...
                toggle.setEnabled(false);
                return;
            }
            toggle.setEnabled(FontUtils.hasFocus((Frame) frame));
        }
        if (isDebug) {
            toggle.setEnabled(false);
        }
    }

    /** Shortcut to control the toggle button state. */
    @Override
    public void setToggleActive(boolean active) {
        WintabListenable l = context.getTab();
        // Ignored silently when the model is not a WintabToggle.
        if (!testMode && !(l instanceof WintabToggle)) {
            return;
        }
        WintabToggle toggle = (WintabToggle) l;
        toggle.setEnabled(active);
    }

    @Override
    public SelectionCallback getSelectionProvider() {
        return context.getSelectionProvider();
    }

    @Override
    public boolean isTabSearchable() {
        return false;
    }

    @Override
    public boolean isTabClosable() {
        return true;
    }

    @Override
    public boolean canSelect(Contract2 c) {
        WintabListenable o = context.getTab();
        // False unless the model is a WintabModelView that accepts the contract.
        boolean canSelect = o instanceof WintabModelView;
        if (!testMode) {
            canSelect = canSelect ? ((WintabModelView) o).canSelect(c) : false;
        }
        return canSelect;
    }

    /** Returns the adapter wrapping the view */
    @Override
    public PageTableModel getTableModel() {
        return adapter;
    }

    /** The page model of the tab (getTableModel), as WintabTabable names it. */
    public PageTableModel getPageTableModel() {
        return getTableModel();
    }

    @Override
    public TabView getTabView() {
        return panel;
    }

    @Override
    public JToolBar getTabToolBar() {
        return null;
    }
    @Override
    public String getTabTitle() {
        return null;
    }

    @Override
    public void onFocusChange(boolean gettingFocus) {

    }

    @Override
    public ButtonMode getButtonMode() {
        return ButtonMode.DEFAULT;
    }
    @Override
    public JPopupMenu getTabPopupMenu() {
        return null;
    }

    @Override
    public boolean isTabPrintable() {
        return false;
    }

    @Override
    public boolean isTabHeaderVisible() {
        return true;
    }

    @Override
    public boolean isTabLinkable() {
        return false;
    }

    @Override
    public boolean isTabExportable() {
        return false;
    }

    @Override
    public boolean isTabPinned() {
        return false;
    }

    @Override
    public String getTabTooltip() {
        return null;
    }

    @Override
    public ActionHandler createAction(TabModel frame, Runnable callback) {
        return null;
    }

    @Override
    public boolean isSelectionSupported() {
        WintabListenable w = context.getTab();
        boolean isDebug = testMode;
        // Models that are not a WintabSelectionSource count as supporting selection. Sources
        // decide for themselves.
        boolean bWollMuxAware = w instanceof WintabSelectionSource;
        if (!isDebug) {
            // let us ask our delegated component if it is able to create or accept a selection.
            bWollMuxAware = bWollMuxAware ? ((WintabSelectionSource) w).isSelectionSupported() : true;
        }

        return bWollMuxAware;
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onGroupEvent(GroupEvent evt) {
        // Chart content is checked first, so a model that is both chart content and model view
        // only receives chart data.
        boolean isWintabChartContent = getWintabContext().getTab() instanceof WintabChartContent;
        if (isWintabChartContent) {
            ChartSource chart = evt.getChartSource();
            // A null or empty chart source leaves the chart unchanged.
            if (chart != null && !chart.isEmpty()) {
                ((WintabChartContent) getWintabContext().getTab()).setChartData(chart);
            }
            return;
        }
        boolean modelViewProvider = getWintabContext().getTab() instanceof WintabModelView;
        if (modelViewProvider) {
            Contract2 contract = evt.getContract();

            // An empty contract leaves the current model unchanged.
            if (!Contract2.isEmpty(contract)) {
                ((WintabModelView) getWintabContext().getTab()).setModel(contract);
            }
            return;
        }
        // Models of any other type only produce a log entry.
        ArrayUtils.logError("Unexpected model:" + getWintabContext().getTab());
    }

    @Override
    public boolean accepts(Contract2 shared) {
        boolean accepts = true;
        // Models that are not a WintabFilter accept every contract.
        boolean isFilter = getWintabContext().getTab() instanceof WintabFilter;

        boolean isDebug = testMode;

        if (!isDebug) {
            if (isFilter) {
                accepts = ((WintabFilter) getWintabContext().getTab()).accepts(shared);
            }
            isFilter = accepts;
        }
        return isFilter;
    }

    @Override
    public Window getOwnerWindow() {
        return getFrame();
    }

    /** The tab's selections are sent from its frame (WintabSelectionContext), so they don't come back to it. */
    @Override
    public Object getSource() {
        return getFrame();
    }

    @Override
    public WindowGroup getWindowGroup() {
        GroupWindow w = getFrame();
        boolean isDebug = testMode;
        if (!isDebug) {
            // Returns GROUP_NONE when the tab has no frame, e.g. outside FULL mode.
            return w == null ? WindowGroup.GROUP_NONE : w.getWindowGroup();
        }
        return w.getWindowGroup();
    }
    // ---- what the frame asks of its tabs; subclasses override

    /** The tab's context (getWintabContext). */
    public WintabContext getTab() {
        return getWintabContext();
    }

    /** The icon of the tab's type; none unless a subclass gives one. */
    public trader.common.ButtonConfig getIcon() {
        return getButtonConfig();
    }

    /** The name of the tab's kind of window. */
    public String getTypeName() {
        return getTabTitle();
    }

    /** Whether the tab is shown in a window of its own rather than among other tabs. */
    public boolean isStandalone() {
        return isFloating();
    }

    public boolean isCloseable() {
        return isTabClosable();
    }

    public boolean isMovable() {
        return isDraggable();
    }

    public boolean isRenamable() {
        return false;
    }

    /** The content the tab saves its settings to. */
    public AbstractContent getSettingsContent() {
        return getContent();
    }

    public WintabDisplay getDisplayMode() {
        return getDisplay();
    }

    /** The user renamed the tab. */
    public void rename(String title) {
        setName(title);
    }

    /** The name the tab shows. */
    public String getDisplayName() {
        return getTabTitle();
    }

    @Override
    public String getTitle() {
        return getDisplayName();
    }

    /** Whether the tab's controls take input. */
    public void setSelectable(boolean selectable) {
        setEnabled(selectable);
    }

    /** Whether rows of the tab may be selected. */
    public void setSelectionEnabled(boolean selectable) {
        setSelectable(selectable);
    }

    /** A window event of the tab's frame. */
    public void onWindowEvent(java.awt.event.WindowEvent event) {
        if (event.getID() == java.awt.event.WindowEvent.WINDOW_DEACTIVATED) {
            onDeactivate();
        }
    }

    /** The tab was put in (or, disposed, taken out of) the frame. */
    protected void onTabModelChanged(TabModel model, boolean disposed) {
        relayout();
    }

    /** The tab was taken out of its frame. */
    public void onTabableRemoved() {
        onRemoved(getFrame());
    }

    /** The tab's frame lost the focus. */
    protected void onDeactivate() {
        onFocusChange(false);
    }

    private final java.util.List<WintabActivationListener> activationListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The listener hears each time the tab becomes the shown (or a hidden) tab of its frame (setActive). */
    public void addActivationListener(WintabActivationListener listener) {
        activationListeners.add(listener);
    }

    /** Where the tab's font setting sits in the configuration. */
    public feature.font.FontSettingKey getFontSettingKey() {
        return null; // guess: a tab without font settings of its own (hasFontSettings false) has no key; subclasses give theirs
    }

    /** The icon shown on the tab (getButtonConfig). */
    public trader.common.ButtonConfig getTabIcon() {
        return getButtonConfig();
    }

    /** The tooltip of the tab (getTabTooltip). */
    public String getTooltipText() {
        return getTabTooltip();
    }

    /** The name of the colour theme the tab is drawn in. */
    public String getThemeName() {
        return "Classic"; // guess: the theme every subclass that names one gives
    }

    /** The tab's style (getThemeName). */
    public String getStyle() {
        return getThemeName();
    }

    /** The line shown under the tab's title; the title alone by default. */
    public String getSubtitle() {
        return "";
    }

    /** The page model of the tab (getTableModel). */
    public PageTableModel getPageModel() {
        return getTableModel();
    }
}
