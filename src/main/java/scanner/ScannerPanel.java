/*
 * Builds a scanner tab around one ScannerPageModel. The constructor puts the content's scan type
 * into the request, gets the result and tab tables from overridable factories, and places a header
 * over the body or over the focus component that initTable chose. setUpdating subscribes the page
 * model to the scanner manager's response handler under the model's id, and cancels that
 * subscription. addNotify starts a configured scanner when the panel is shown, and detachFrom
 * stops it and destroys the page model. The remaining methods answer the tab framework with fixed
 * flags, lazily made helpers and the tab model that applyTab records.
 */
package scanner;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.AbstractContent;
import belvalio.ScannerContent;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionSource;

import jcolumn.Layout;

import jtable.basic.TableScrollPane;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabDisplay;
import veldaren.wintab.grid.WintabViewMode;

import trader.common.ButtonMode;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.TabContext;
import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * A scanner tab: a header with the scanner's title over a body holding its result table. The page
 * model is the scanner (its request and the rows it returned); the panel makes its result table
 * and tab table through hooks its subclasses override, and starts and stops the scanner.
 */
public abstract class ScannerPanel extends TabPanel implements ScannerTableModel, TabContext {

    private final ButtonMode m_buttonMode;
    private final boolean m_controlEnabled;
    /**
     * Captured once at construction; setUpdating reaches the scanner manager through it.
     */
    private final ClientApp m_environment = ClientApp.instance();
    private final ScannerPageModel m_scanner;
    private final ScannerTable m_table;
    private final ScannerTabTable m_tabTable;
    private final ScannerSelection m_selection;
    private final ScannerHeader m_header = new ScannerHeader();
    private final JPanel m_contentPanel = new JPanel(new BorderLayout());
    private final JPanel m_bodyPanel = new JPanel(new BorderLayout());
    private TableScrollPane m_scrollPane;
    private SelectionSource m_selectionSource;
    private HotkeyHandler m_hotkeyHandler;
    /**
     * Set by applyTab; when null, the superclass tab model is used.
     */
    private TabModel m_tabModel;
    private boolean m_embedded;
    /**
     * Whether this panel has asked for a subscription; this is separate from the page model's
     * running flag.
     */
    private boolean m_updating;
    private boolean m_selectable = true;
    /** The component the focus goes to; subclasses wrap the body in it in initTable. */
    protected JComponent focusComponent;
    /** The panel handed to the factories of the panel's parts. */
    protected final ScannerPanel panel = this;

    protected ScannerPanel(ScannerContent content, ButtonMode buttonMode, boolean controlEnabled, Layout layout) {
        super(content);
        m_buttonMode = buttonMode;
        m_controlEnabled = controlEnabled;
        m_scanner = new ScannerPageModel(layout);
        // A null content, or one without a scan type, leaves the request's scan types empty.
        if (content != null && content.getScanType() != null) {
            m_scanner.getRequest().getScanTypes().add(content.getScanType());
        }
        // The factories run from this constructor, before a subclass's own field initialisers and
        // constructor body, so overrides must not rely on subclass fields.
        m_table = createTable(m_scanner, this);
        m_tabTable = createTabTable(layout);
        m_selection = new ScannerSelection(m_table);
        m_header.setTitle(getScannerTitle());
        // initTable runs after the title is set and before the content is assembled, because the
        // next lines place whichever of focusComponent or the body panel it leaves.
        initTable();
        m_contentPanel.add(m_header, BorderLayout.NORTH);
        // The base initTable sets no focusComponent, so the body panel is used unless a subclass
        // wrapped it.
        m_contentPanel.add(focusComponent != null ? focusComponent : m_bodyPanel, BorderLayout.CENTER);
        add(m_contentPanel, BorderLayout.CENTER);
    }

    // ---- parts, made by the subclasses

    public abstract WintabContext getTab();

    /** Puts the result table into the body. */
    protected void initTable() {
        // The scroll pane is stored so getScrollPane returns it; a subclass that overrides
        // initTable must place the table and set its own scroll pane.
        TableScrollPane scroll = new TableScrollPane(getScannerTable(), 22, 30);
        m_bodyPanel.add(scroll, BorderLayout.CENTER);
        setScrollPane(scroll);
    }

    protected ScannerTable createTable(PageTableModel pageModel, ScannerPanel panel) {
        return new ScannerTable(pageModel, panel);
    }

    protected ScannerTabTable createTabTable(Layout layout) {
        // Builds a second ScannerTable over a fresh layout model of the same layout, not over the
        // scanner's page model.
        return new ScannerTable(layout, this);
    }

    /** The selection of the panel as the hotkeys and menus see it. */
    public SelectionSource createSelectionSource() {
        return new SelectionSource(ClientApp.getSession(), null, getSelection(), Context.SCANNER_PAGE, this);
    }

    protected HotkeyHandler createHotkeyHandler() {
        // The base panel reacts to no hotkeys; subclasses return their own handler.
        return HotkeyHandler.NONE;
    }

    public abstract ScannerControl getTopControl();

    public abstract ScannerControl getBottomControl();

    public abstract ScannerFilter getFilterPanel();

    public abstract Component getToolbar();

    // ---- accessors

    public ClientApp getEnvironment() {
        return m_environment;
    }

    /** The scanner: its request and the rows it returned. */
    public ScannerPageModel getScanner() {
        return m_scanner;
    }

    public ScannerTable getScannerTable() {
        return m_table;
    }

    public ScannerTable getTable() {
        return m_table;
    }

    public ScannerTable table() {
        return m_table;
    }

    public ScannerTable getResultTable() {
        return m_table;
    }

    /** Whether the panel has a scan to run: its content names a scan type. */
    public boolean isConfigured() {
        // False when the content is not ScannerContent (null included) or has no underlying.
        // setUpdating and addNotify subscribe only when this holds.
        return getSettingsContent() instanceof ScannerContent && ((ScannerContent) getSettingsContent()).hasUnderlying();
    }

    /** What the panel scans: its saved content (scan type, instrument, location, filter, metrics). */
    public ScannerContent getScanParameters() {
        // Casts without checking, so content of another type throws ClassCastException;
        // setUpdating calls it only after isConfigured.
        return (ScannerContent) getSettingsContent();
    }

    public ScannerTabTable getTabTable() {
        return m_tabTable;
    }

    public ScannerSelection getSelection() {
        return m_selection;
    }

    public SelectionSource getSelectionSource() {
        if (m_selectionSource == null) {
            m_selectionSource = createSelectionSource();
        }
        return m_selectionSource;
    }

    public SelectionCallback getSelectionProvider() {
        return new SelectionCallback(getSelectionSource(), getTable().getContext());
    }

    public HotkeyHandler getHotkeyHandler() {
        if (m_hotkeyHandler == null) {
            m_hotkeyHandler = createHotkeyHandler();
        }
        return m_hotkeyHandler;
    }

    public AbstractContent getSettingsContent() {
        return getContent();
    }

    public ButtonMode getButtonMode() {
        return m_buttonMode;
    }

    public boolean isControlEnabled() {
        return m_controlEnabled;
    }

    public JPanel getContentPanel() {
        return m_contentPanel;
    }

    public ScannerHeader getHeaderPanel() {
        return m_header;
    }

    public ScannerHeader getHeader() {
        return m_header;
    }

    public JPanel getBodyPanel() {
        return m_bodyPanel;
    }

    public TableScrollPane getScrollPane() {
        return m_scrollPane;
    }

    public void setScrollPane(TableScrollPane scrollPane) {
        m_scrollPane = scrollPane;
    }

    public Component getComponent() {
        return this;
    }

    public Component getMainComponent() {
        return getContentPanel();
    }

    public boolean isEmbedded() {
        return m_embedded;
    }

    /** An embedded scanner shows no header of its own. */
    public void setEmbedded(boolean embedded) {
        m_embedded = embedded;
        // The header sits in the content panel's north slot, so hiding it leaves that space to the
        // body.
        m_header.setShown(!embedded);
    }

    /** The scanner's title: the label of its content, else the name of its scan type. */
    public String getScannerTitle() {
        // A null content, or a content with neither a title nor a scan type, gives an empty
        // string; content that is not ScannerContent throws on the cast.
        ScannerContent content = (ScannerContent) getSettingsContent();
        if (content == null) {
            return "";
        }
        if (content.getTitle() != null) {
            return content.getTitle();
        }
        return content.getScanType() == null ? "" : content.getScanType().getName();
    }

    public void setTitle(String title) {
        m_header.setTitle(title);
    }

    /**
     * The panel refuses close, move, rename and dock requests from the tab framework.
     */
    public boolean isCloseable() {
        return false;
    }

    public boolean isMovable() {
        return false;
    }

    public boolean isRenamable() {
        return false;
    }

    public boolean isDockable() {
        return false;
    }

    public FontType getFontType() {
        return FontType.SCANNER;
    }

    public WintabDisplay getDisplayMode() {
        return WintabDisplay.DEFAULT;
    }

    /** The component of the frame the panel is shown in. */
    public Component getFrameComponent() {
        // Returns the result of getTabModel: the model applyTab last set, or the superclass
        // default.
        return getOwnerFrame();
    }

    /** A component shown beside the panel's content (none in the base panel). */
    public void setSideComponent(Component component) {
        // revalidate makes an already shown panel lay out again with the new component.
        m_contentPanel.add(component, BorderLayout.EAST);
        m_contentPanel.revalidate();
    }

    // ---- the scanner

    public boolean isUpdating() {
        return m_updating;
    }

    /** Starts (true) or stops the scanner. */
    public void setUpdating(boolean enable) {
        // An unconfigured panel is still marked updating and its model started, but no
        // subscription is made; addNotify then skips it because the flag is set.
        m_updating = enable;
        scanner.sidecar.ScanResponseHandler scans = m_environment.getScannerManager().getResponseHandler();
        // Each panel's key is its own page model's id, so two panels never share a subscription.
        String scanId = String.valueOf(m_scanner.getId());
        if (enable) {
            // start bumps the generation before subscribing, so results of an earlier run that are
            // still pending are discarded.
            m_scanner.start();
            if (isConfigured()) {
                // Results arrive in m_scanner.onResults, which drops them unless the model is
                // running.
                scans.subscribe(scanId, getScanParameters(), m_scanner::onResults);
            }
        } else {
            // Passing the model's own id makes stop always act here.
            m_scanner.stop(m_scanner.getId());
            scans.cancel(scanId);
        }
    }

    /** A configured scanner starts its scan once it is shown. */
    @Override
    public void addNotify() {
        // addNotify runs when the panel joins a displayable hierarchy; a panel that is already
        // updating, or is not configured, is left as it is.
        super.addNotify();
        if (!m_updating && isConfigured()) {
            setUpdating(true);
        }
    }

    /** Asks for the results again: a running scanner is stopped and started. */
    public void requestUpdate() {
        // A stopped panel is not restarted. A running one gets a new generation twice, so results
        // still being fetched are dropped and a fresh subscription replaces the old one.
        if (m_updating) {
            setUpdating(false);
            setUpdating(true);
        }
    }

    public void setActive(boolean active) {
        setTabSelected(active);
        onSelected(active);
    }

    public boolean isSelectable() {
        return m_selectable;
    }

    /** Whether the rows may be selected; a panel that is not selectable drops its selection. */
    public void setSelectable(boolean selectable) {
        m_selectable = selectable;
        // Turning selection off also clears the rows already selected, so the selection source
        // then reports none.
        m_table.setRowSelectionAllowed(selectable);
        if (!selectable) {
            m_table.clearSelection();
        }
    }

    public void perform(ScannerCommand command) {
        // Every ScannerCommand has a case; a constant added later would match none and do nothing
        // here.
        switch (command) {
        case REFRESH:
            refreshView();
            break;
        case RESET_LAYOUT:
            resetLayout();
            break;
        case SAVE_STATE:
            saveState();
            break;
        case RESTORE_STATE:
            restoreState();
            break;
        }
    }

    public abstract void refreshView();

    public abstract void resetLayout();

    public abstract void saveState();

    public abstract void restoreState();

    protected abstract void onLayoutChanged();

    protected abstract void onSelected(boolean selected);

    /** Drops the entries of the scan no longer allowed (accounts the user lost). */
    protected abstract void pruneSelectedEntries();

    // ---- the frame

    @Override
    public TabModel getTabModel() {
        return m_tabModel != null ? m_tabModel : super.getTabModel();
    }

    public TabModel getOwnerFrame() {
        return getTabModel();
    }

    /** The panel is shown in the frame (or, disposed, leaves it). */
    public void applyTab(TabModel model, boolean disposed) {
        // A disposed apply clears the recorded model, so getTabModel falls back to the superclass.
        // A live apply prunes entries before the hook sees the new model.
        m_tabModel = disposed ? null : model;
        if (!disposed) {
            pruneSelectedEntries();
        }
        onTabModelChanged(model, disposed);
    }

    /** The panel leaves the frame: the scanner stops, and its rows' market data. */
    public void detachFrom(TabModel model) {
        // Stopping first cancels the subscription and makes late results return early, so nothing
        // is shown in the destroyed model; the tab model is cleared last.
        setUpdating(false);
        m_scanner.destroy();
        applyTab(model, true);
    }

    protected void onTabModelChanged(TabModel model, boolean disposed) {
    }

    /** A window event of the frame: the panel follows the frame's activation. */
    public void onWindowEvent(WindowEvent event) {
        // Only activation and deactivation are handled; other window events are ignored.
        if (event.getID() == WindowEvent.WINDOW_ACTIVATED) {
            onFocusGained();
        } else if (event.getID() == WindowEvent.WINDOW_DEACTIVATED) {
            onFocusLost(event);
        }
    }

    // ---- WintabTabable, for the subclasses that implement it

    /** The page of the scanner's results. */
    public PageTableModel getPageModel() {
        return getPageTableModel();
    }

    public PageTableModel getPageTableModel() {
        return m_scanner;
    }

    public WintabContext getWintabContext() {
        return getTab();
    }

    public Component getView() {
        return this;
    }

    private boolean m_floating;
    private WintabViewMode m_viewMode;

    /** Whether the scanner shows in a window of its own rather than docked in a frame. */
    public boolean isFloating() {
        return m_floating;
    }

    public void setFloating(boolean floating) {
        m_floating = floating;
    }

    public WintabViewMode getViewMode() {
        return m_viewMode;
    }

    public void setViewMode(WintabViewMode mode) {
        m_viewMode = mode;
    }

    public void onTabableReady() {
    }

    public WintabDisplay getDisplay() {
        return getDisplayMode();
    }

    public Component getFocusComponent() {
        // Falls back to the result table when no subclass set a focus component.
        return focusComponent != null ? focusComponent : m_table;
    }

    public void setFocusComponent(Component component) {
        focusComponent = (JComponent) component; // guess: only panels are made focus components
    }
}
