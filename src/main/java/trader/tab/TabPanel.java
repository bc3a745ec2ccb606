/*
 * Base panel for one tab inside a TabModel frame, carrying the AbstractContent it is saved to and
 * an optional controller. The frame is never stored: getFrame walks the Swing ancestors on each
 * call, so every frame-dependent method yields null or does nothing until the panel sits in a
 * TabModel, and it follows the tab when moved. The selected and visible flags are set through the
 * frame's callbacks and combined in isActive; onRemoved clears both. Most members are defaults
 * (true, false, null, empty) for subclasses to override, and many come in pairs where one name
 * delegates to another, so overriding the inner method changes both.
 */
package trader.tab;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import belvalio.AbstractContent;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;

/**
 * One tab of a tab frame (TabModel): a panel showing a page, with the saved content it was made
 * from. The frame asks it for its title and tooltip and tells it when it is selected, shown or
 * loses focus.
 */
public abstract class TabPanel extends JPanel implements belvalio.IContentProvider {
    /**
     * Returned as given; saveSettings skips saving when it is null.
     */
    private final AbstractContent content;
    /**
     * Null when made through the one-argument constructor; this class only hands it back through
     * getController.
     */
    private final Object controller;
    /**
     * All three flags start false; nothing here sets tabVisible, so isActive stays false until the
     * frame calls setTabVisible(true).
     */
    private boolean tabVisible;
    private boolean tabSelected;
    /**
     * Written only by onFocusChange, which both focus callbacks route through.
     */
    private boolean focused;

    /**
     * Delegates with a null controller.
     */
    protected TabPanel(AbstractContent content) {
        this(content, null);
    }

    /** A tab made with the controller of its content (getController gives it back). */
    protected TabPanel(AbstractContent content, Object controller) {
        // The panel is its own container; subclasses add their components into this BorderLayout.
        super(new BorderLayout());
        this.content = content;
        this.controller = controller;
    }

    /** The saved state this tab was made from, and is saved to. */
    public AbstractContent getContent() { return this.content; }

    /** The frame that holds this tab, or null while it is in none. */
    public TabModel getFrame() { return (TabModel) SwingUtilities.getAncestorOfClass(TabModel.class, this); }

    /**
     * Alias of getFrame; like getTabModel and getContentProvider, it looks the frame up again on
     * every call.
     */
    public TabModel getTabFrame() { return getFrame(); }

    public TabModel getTabModel() { return getFrame(); }

    /** The frame that provides the tab's surroundings (its window group, its owner); null while in none. */
    public TabModel getContentProvider() { return getFrame(); }

    /** The text on the tab. */
    public String getTitle() { return getTabTitle(); }

    /**
     * An unnamed panel yields an empty title rather than null, so callers never get null here.
     */
    public String getTabTitle() { return getName() == null ? "" : getName(); }

    /**
     * Chain getToolTip to getTabTooltip to getTitle to getTabTitle: by default the tooltip equals
     * the title, and overriding getTabTitle changes both.
     */
    public String getToolTip() { return getTabTooltip(); }

    public String getTabTooltip() { return getTitle(); }

    /** Whether the tab may be dragged to another place or frame. */
    public boolean isDraggable() { return true; }

    public boolean isTabClosable() { return true; }

    public boolean isTabVisible() { return this.tabVisible; }

    /**
     * Only stores the flag, with no event or repaint; isActive reads it on its next call.
     */
    public void setTabVisible(boolean value) { this.tabVisible = value; }

    public boolean isTabSelected() { return this.tabSelected; }

    public void setTabSelected(boolean value) { this.tabSelected = value; }

    /** A tab is active while it is the selected tab of a frame that is shown. */
    public boolean isActive() { return this.tabSelected && this.tabVisible; }

    /** Called by the frame when this tab becomes the selected one. */
    public void onTabSelected() { setTabSelected(true); }

    /** Called by the frame when its window gains focus while this tab is selected. */
    public void onFocusGained() { onFocusChange(true); }

    /** Called by the frame when its window loses focus while this tab is selected. */
    public void onFocusLost(WindowEvent event) { onFocusChange(false); }

    /**
     * Both focus callbacks funnel here, so a subclass overriding this sees gains and losses alike;
     * the WindowEvent given to onFocusLost is dropped.
     */
    public void onFocusChange(boolean gettingFocus) { this.focused = gettingFocus; }

    /** Whether the window of this tab has the focus while the tab is selected. */
    public boolean isFocused() { return this.focused; }

    /** Called by the frame when this tab is taken out of it. */
    public void onRemoved(TabModel frame) { setTabSelected(false); setTabVisible(false); }

    /** Stores the tab's state in its content. */
    public void saveSettings() {
        // Without content there is nowhere to save, so the call does nothing.
        if (this.content != null)
            this.content.save(this);
    }

    // ---- what a tab offers; tabs override what differs --------------------------------------

    /** Takes the tab out of the frame it is shown in; tabs that hold more let it go first. */
    public void release(TabModel frame) {
        // A null frame is ignored, so releasing a tab that is in no frame does nothing.
        if (frame != null)
            frame.removeTab(this);
    }

    /** Moves the tab into the given tab frame. */
    public void moveToFrame(Component window) {
        // A target that is not a TabModel, or the tab's own frame, is ignored; for example,
        // dropping a tab onto its own frame leaves it in place instead of removing and re-adding
        // it.
        if (!(window instanceof TabModel) || window == getFrame())
            return;
        // The current frame is read before the tab is added elsewhere and is removed from first,
        // so the tab is never left in two frames.
        TabModel from = getFrame();
        if (from != null)
            from.removeTab(this);
        ((TabModel) window).addTab(this);
    }

    /** The component the tab's dialogs and popups belong to: its frame. */
    public Component getOwnerComponent() { return getFrame(); }

    /**
     * Unlike getOwnerComponent, this finds the nearest Window, which can exist even when no
     * TabModel is an ancestor.
     */
    public Window getOwnerWindow() { return SwingUtilities.getWindowAncestor(this); }

    /** Tells the tab whether its frame has the focus, for the tabs that show it. */
    public void setToggleActive(boolean active) { }

    /** The tab's own menu bar; null when it uses the frame's. */
    public JMenuBar getTabMenuBar() { return null; }

    /** The hotkey of the tab that acts on an extended-entry order; null when it has none. */
    public trader.extendedentry.EntryHotkey getHotkey() { return null; }

    /** The font type the tab is drawn in. */
    public feature.font.FontType getFontType() { return feature.font.FontType.GLOBAL; }

    /** Where hotkeys and menus read the tab's selection; the default selects nothing. */
    public pelbetec.selection.SelectionCallback getSelectionProvider() { return pelbetec.selection.SelectionCallback.DEFAULT; }

    /** Whether the tab can show the contract (e.g. a window group's selection): any set contract. */
    public boolean canSelect(jclient.Contract2 contract) { return !jclient.Contract2.isEmpty(contract); }

    /** The page model of the tab; null for a tab without a page. */
    public jclient.PageTableModel getTableModel() { return null; }

    /** The tab's own tool bar; null when it has none. */
    public JToolBar getTabToolBar() { return null; }

    /** The tab's own popup menu; null when it has none. */
    public JPopupMenu getTabPopupMenu() { return null; }

    /**
     * What runs the tab's content, of the tab's own kind (an option chain tab's chain controller):
     * the controller the tab was made with; a TabController is refreshed with its frame. Null for
     * a tab made without one.
     */
    public Object getController() { return this.controller; }

    /** The news panel beside the tab's page; none by default. */
    public feature.rss.newswire.NewswirePanel getNewsPanel() { return null; }

    /**
     * Derived from getNewsPanel, so a subclass only needs to override that.
     */
    public boolean hasNewsPanel() { return getNewsPanel() != null; }

    /** The pages (ticker tables) the tab shows; none unless the tab shows pages. */
    public java.util.List<jclient.PageTableModel> getPages() { return java.util.Collections.emptyList(); }

    /** The page panel the tab shows; null for a tab without one. */
    public TabView getTabView() { return null; }

    /** Which window buttons the tab's frame shows for it. */
    public ButtonMode getButtonMode() { return ButtonMode.DEFAULT; }

    /**
     * Capability defaults, all true; isPrintable, isSearchable and isLinkable below delegate to
     * these isTabX forms, so subclasses override the isTabX method.
     */
    public boolean isTabSearchable() { return true; }

    public boolean isTabPrintable() { return true; }

    public boolean isTabExportable() { return true; }

    public boolean isTabLinkable() { return true; }

    public boolean isTabHeaderVisible() { return true; }

    /** The tab's menu bar (see getTabMenuBar). */
    public JMenuBar getMenuBar() { return getTabMenuBar(); }

    /**
     * Like getMenuBar and getToolBar, this wrapper returns whatever the tab-specific getter gives,
     * null by default.
     */
    public JPopupMenu getPopupMenu() { return getTabPopupMenu(); }

    public JToolBar getToolBar() { return getTabToolBar(); }

    public boolean isPrintable() { return isTabPrintable(); }

    public boolean isSearchable() { return isTabSearchable(); }

    public boolean isLinkable() { return isTabLinkable(); }

    /** Whether the tab may be torn off into a frame of its own. */
    public boolean isDetachable() { return isDraggable(); }

    /** The icon of the tab; null for none. */
    public ButtonConfig getButtonConfig() { return null; }

    /** Whether the tab shows orders (which cancelOrders would cancel). */
    public boolean hasOrders() { return false; }

    /** Cancels the orders the tab shows; a tab without orders has none to cancel. */
    public void cancelOrders() throws trader.action.ActionException { }

    /** The hotkey handler of the tab; a tab without hotkeys of its own has none. */
    public trader.common.hotkey.HotkeyHandler getHotkeyHandler() { return trader.common.hotkey.HotkeyHandler.NONE; }

    /** Whether the tab can show the contract; a tab not showing contracts supports none. */
    public boolean supports(jclient.Contract2 contract) { return false; }

    /** The tab's own font settings action; null when it has none. */
    public feature.font.FontSettingsAction getFontSettingsAction() { return null; }

    /** The question asked before the tab is closed. */
    public String getCloseMessage() { return trader.common.tag.LabelKeys.CLOSE_TAB_QUESTION.text(); }

    /**
     * Asks what closing the tab does with it: a tab without orders is closed; for one with orders
     * the user confirms closing it with its orders, or it is kept. Tabs that ask otherwise (their
     * own prompt, the close option) override it.
     *
     * @param promptToCloseOption whether the close option (closing the orders too) is offered
     * @param closeOptionDefaultToNo whether that option is proposed as "no"
     */
    public Tabable$ConfirmPageDeleteQuery confirmPageDelete(boolean promptToCloseOption, boolean closeOptionDefaultToNo) {
        // A tab without orders is closed page-only with no dialog; this default never reads either
        // flag.
        if (!hasOrders())
            return Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_ONLY;
        // The dialog belongs to the frame (null while the tab is in none) and shows
        // getCloseMessage; a true answer closes the page with its orders, a false one keeps the
        // tab.
        return jutils.ArrayUtils.confirm(getFrame(), getCloseMessage())
                ? Tabable$ConfirmPageDeleteQuery.DELETE_PAGE_WITH_ORDERS
                : Tabable$ConfirmPageDeleteQuery.DO_NOT_DELETE;
    }

    /** Whether the tab has font settings of its own. */
    public boolean hasFontSettings() { return false; }

    /** A pinned tab stays in its frame when the others are closed. */
    public boolean isTabPinned() { return false; }

    /** Whether rows can be selected in the tab. */
    public boolean isSelectionSupported() { return true; }

    /** The action the tab offers its frame for the task; null when it offers none. */
    public trader.action.ActionHandler createAction(TabModel frame, Runnable callback) { return null; }

    /** The action that copies the tab's orders (the task) for its frame; null when it has none. */
    public trader.action.TabAction createCopyAction(TabModel frame, Runnable copy) { return null; }

    /**
     * Adds the contracts the tab subscribes to: those of the pages (table models that are
     * ContractPages) among its components.
     */
    @SuppressWarnings("rawtypes")
    public void collectEcs(Vector contracts) {
        // Starts the recursive walk at this panel itself.
        collectEcs(this, contracts);
    }

    /**
     * Depth-first over the component tree: a JTable whose model is a ContractPage adds its
     * contracts and is not searched further, and any other container is entered. For example, a
     * scroll pane holding a table on a ContractPage is walked from the scroll pane to its viewport
     * to the table, which then adds its contracts. A JTable on another model is itself a
     * Container, so it is entered too.
     */
    @SuppressWarnings("rawtypes")
    private static void collectEcs(Container parent, Vector contracts) {
        for (Component child : parent.getComponents()) {
            if (child instanceof JTable && ((JTable) child).getModel() instanceof ContractPage)
                ((ContractPage) ((JTable) child).getModel()).collectEcs(contracts);
            else if (child instanceof Container)
                collectEcs((Container) child, contracts);
        }
    }
}
