/*
 * Creates one ActivityManager per window from its source, on first need, and forwards the window's
 * view, selection, toggle, tab, refresh and font calls to it. createView must come first: until it
 * runs, the manager is null, every other call does nothing, and createController returns
 * ActivityCategory.NONE. Hiding the tab pauses the manager, and selecting the tab refreshes it.
 */
package trader.common.activity;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

import feature.font.FontType;

import jclient.ClientApp;

import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;

import pelbetec.selection.SelectionManager;

import belvalio.IContentProvider;

import veldaren.SplitPane;

import trader.action.ActionException;
import trader.action.TradeAction;

/**
 * Makes the activity panels (orders, log, trades, positions) of one window from what its source
 * says to show, and hands the window's calls on to them.
 */
public class ActivityFactory {

    private final ActivitySource source;
    private ActivityManager manager;
    /** The window the view was made for; the split of its panel and the view is shown there. */
    private IContentProvider owner;
    /**
     * tabVisible starts true and reaches the manager only when setTabVisible is called.
     */
    private boolean tabVisible = true;
    private boolean tabSelected;

    public ActivityFactory(ActivitySource source) {
        this.source = source;
    }

    // guess: activity panels are offered to sessions that may trade
    public boolean isEnabled() {
        return ClientApp.getInstance().getPermissions().allowsTradingAction();
    }

    public ActivityView createView(IContentProvider owner, Layout layout, FontType fontType) {
        return createView(owner, layout, ActiveOrdersMode.STANDARD, fontType);
    }

    /** The window's activity view; a second call returns the same view. */
    public ActivityView createView(IContentProvider owner, Layout layout, ActiveOrdersMode mode, FontType fontType) {
        // The manager is made once. A later call reuses it but records the new owner, which is
        // where createController puts the split.
        if (manager == null) {
            manager = new ActivityManager(new ActivityConfig(source));
        }
        this.owner = owner;
        return manager.createView(owner, layout, mode, new TradeAction[0], fontType);
    }

    /** Orders picked in the view select their contract in the windows of the selection. */
    public void register(SelectionManager selection) {
        // Calls made before createView are dropped rather than remembered, so a selection
        // registered that early is never attached.
        if (manager != null) manager.attachSelection(selection);
    }

    public void unregister(SelectionManager selection) {
        if (manager != null) manager.detachSelection(selection);
    }

    public void setSelectionProvider(SelectionManager selection) {
        register(selection);
    }

    /** Puts the window's own panel above the activity view, in the window; the toggle shows or hides the latter. */
    public ActivityCategory createController(JComponent top) {
        // Without a manager or its view there is nothing to split, so nothing is added to the
        // owner and the do-nothing toggle is returned.
        if (manager == null || manager.getView() == null) return ActivityCategory.NONE;
        SplitPane split = new SplitPane(JSplitPane.VERTICAL_SPLIT, top, manager.getView());
        split.setResizeWeight(0.5); // no place is kept for it: the room is shared, as SplitConfiguration centers such a divider
        // The split goes into the owner's centre only when the owner is a Container; the toggle is
        // returned either way.
        if (owner instanceof java.awt.Container) {
            ((java.awt.Container) owner).add(split, java.awt.BorderLayout.CENTER);
        }
        return manager.createToggle(split);
    }

    /** Cancels the orders the view shows. */
    public void cancelOrders() throws ActionException {
        if (manager != null) manager.getOrderController().cancelOrders();
    }

    /** The orders are followed only while the window's tab is shown. */
    public void setTabVisible(boolean visible) {
        tabVisible = visible;
        // For example, setTabVisible(false) calls setPaused(true), and setTabVisible(true) calls
        // setPaused(false).
        if (manager != null) manager.setPaused(!tabVisible);
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
        // Only selecting the tab refreshes the manager; deselecting it just records the flag.
        if (manager != null && tabSelected) manager.refresh();
    }

    /** Shows the orders and trades of the views it made anew. */
    public void refresh() {
        if (manager != null) manager.reset();
    }

    public void applyFont(Font font) {
        if (manager != null) manager.setFont(font);
    }
}
