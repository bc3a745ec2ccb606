/*
 * Ties one side window to one tab. attachToTab creates the window, adds listeners on the tab model
 * and a global AWT listener, and registers itself with the tab model. detachFromTab undoes all of
 * this and disposes the window. showSidecar and hideSidecar toggle visibility, and showing
 * proceeds only while the tab item is the model's active tab. The tab's bounds are captured into
 * savedBounds before a show. Package task and listener classes reach the private state through the
 * static accessors. The pendingRestore flag is cleared by SidecarHideTask, which then shows the
 * window again if the tab is active.
 */
package veldaren.sidecar;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import jutils.ArrayUtils;

import trader.tab.TabListener;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import trader.tab.TabSidecar;

import obtator.jutils.thread.TaskQueue;

public class SidecarController implements TabSidecar {
    private SidecarWindow2 sidecar;
    private TabModel tab;
    private TabPanel tabItem;
    private TabListener tabListener;
    private ComponentListener boundsListener;
    private WindowStateListener windowStateListener;
    private ComponentAdapter moveListener;
    private AWTEventListener eventListener;
    /**
     * Bounds of the tab model, taken at attach time and before each show; it stays null until the
     * first attachToTab.
     */
    private Rectangle savedBounds = null;
    /**
     * While true, a show is skipped entirely in display modes that hide the window on move;
     * SidecarHideTask resets it.
     */
    private boolean pendingRestore;

    public SidecarWindow2 getSidecar() {
        return this.sidecar;
    }

    protected void hideSidecarNow() {
        hideSidecar(true);
    }

    /**
     * With force, the window is hidden at once through setVisible(false); without it,
     * showWithFade(false, false) is called instead. Nothing happens if there is no window or it is
     * already hidden.
     */
    protected void hideSidecar(boolean force) {
        if (SidecarWindow2.skipChecks || this.sidecar != null) {
            if (SidecarWindow2.skipChecks || this.sidecar.isVisible()) {
                if (SidecarWindow2.skipChecks || force) {
                    this.sidecar.setVisible(false);
                    if (!SidecarWindow2.skipChecks) {
                        return;
                    }
                }
                this.sidecar.showWithFade(false, false);
            }
        }
    }

    protected void refreshSidecar() {
        showSidecar(true);
    }

    /**
     * allowRearrange is passed unchanged to ShowSidecarTask.
     */
    protected void showSidecar(boolean allowRearrange) {
        if (SidecarWindow2.skipChecks || this.tab.getActiveTab() == this.tabItem) {
            if (SidecarWindow2.skipChecks || this.tab.hasSecondaryWindow()) {
                // Each show runs this again, and AWT accepts the same listener twice, so removing
                // before adding keeps a single boundsListener registration on the dock view and
                // the secondary window.
                this.tab.getDockPanel().getView().removeComponentListener(this.boundsListener);
                this.tab.getSecondaryWindow().removeComponentListener(this.boundsListener);
                this.tab.getDockPanel().getView().addComponentListener(this.boundsListener);
                this.tab.getSecondaryWindow().addComponentListener(this.boundsListener);
            }
            if (SidecarWindow2.skipChecks || this.sidecar != null) {
                if (SidecarWindow2.skipChecks || !this.sidecar.isVisible()) {
                    // There are three cases for a hidden window. With no pending restore, the
                    // bounds are saved and the window is shown. With a pending restore in a mode
                    // that does not hide on move, the same happens. With a pending restore in a
                    // hide-on-move mode, the method returns without showing.
                    if (SidecarWindow2.skipChecks || !this.pendingRestore) {
                        this.savedBounds = this.tab.getBounds();
                    } else if (SidecarWindow2.skipChecks || !this.sidecar.getDisplayMode().hideSidecarOnMove()) {
                        this.savedBounds = this.tab.getBounds();
                    } else {
                        return;
                    }
                    packSidecar();
                    Runnable showTask = new ShowSidecarTask(this, allowRearrange);
                    // In OPAQUE_WITH_SCREENSHOT mode the show task is handed to TaskQueue.runLater
                    // with 100; every other mode runs it at once.
                    if (SidecarWindow2.skipChecks || this.sidecar.getDisplayMode() == SidecarDisplayMode.OPAQUE_WITH_SCREENSHOT) {
                        TaskQueue.runLater(100, showTask);
                        if (!SidecarWindow2.skipChecks) {
                            return;
                        }
                    }
                    showTask.run();
                }
            }
        }
    }

    /**
     * Package accessors follow, letting the task and listener classes read and change private
     * state; setPendingRestore returns the value it stored.
     */
    static boolean setPendingRestore(SidecarController controller, boolean pendingRestore) {
        controller.pendingRestore = pendingRestore;
        return pendingRestore;
    }

    static TabModel getTab(SidecarController controller) {
        return controller.tab;
    }

    static void runDetachFromTab(SidecarController controller) {
        controller.detachFromTab();
    }

    static SidecarWindow2 getSidecarOf(SidecarController controller) {
        return controller.sidecar;
    }

    static void runPackSidecar(SidecarController controller) {
        controller.packSidecar();
    }

    static Rectangle getSavedBounds(SidecarController controller) {
        return controller.savedBounds;
    }

    static Rectangle setSavedBounds(SidecarController controller, Rectangle bounds) {
        controller.savedBounds = bounds;
        return bounds;
    }

    /**
     * Called before the show task is built, so updatePosition places the window for the current
     * bounds first.
     */
    private void packSidecar() {
        if (SidecarWindow2.skipChecks || this.sidecar != null) {
            this.sidecar.updatePosition();
        }
    }

    /**
     * The window receives the tabModel argument and a SidecarTabContent built from the item's own
     * tab model.
     */
    public SidecarWindow2 createSidecarFrame(TabModel tabModel, TabPanel component) {
        return new SidecarWindow2(tabModel, new SidecarTabContent(component.getTabModel()));
    }

    /**
     * hideQueue wraps SidecarHideTask, created with 600, and is only exposed through getHideQueue.
     * windowListener is a single instance, so the same object added in createSidecarFrameListening
     * can be removed in disposeSidecar.
     */
    private final TaskQueue hideQueue = TaskQueue.create(600, new SidecarHideTask(this));
    private final WindowListener windowListener = new SidecarWindowListener(this);

    private SidecarWindow2 createSidecarFrameListening(TabModel tabModel, TabPanel component) {
        SidecarWindow2 newSidecar = createSidecarFrame(tabModel, component);
        newSidecar.addWindowListener(this.windowListener);
        // A SidecarRefreshTask for the new window is queued through ArrayUtils.invokeLater rather
        // than run inline.
        ArrayUtils.invokeLater(new SidecarRefreshTask(this, newSidecar));
        return newSidecar;
    }

    /**
     * If the tab model already reports a controller for this item, that controller is refreshed
     * and this one stays unchanged. Otherwise any window this controller already has is detached
     * first. tab is taken from item.getTabModel(); the tabModel argument is only handed to the
     * window factory.
     */
    public void attachToTab(TabModel tabModel, TabPanel item) {
        if (!SidecarWindow2.skipChecks) {
            SidecarController existing = tabModel.getSidecarController(item);
            if (existing != null) {
                existing.refreshSidecar();
                return;
            }
        }
        if (this.sidecar != null) {
            detachFromTab();
        }
        this.sidecar = createSidecarFrameListening(tabModel, item);
        this.tab = item.getTabModel();
        this.savedBounds = this.tab.getBounds();
        this.tabItem = item;
        // Listeners left from an earlier attachment are removed from the new tab, and fresh
        // listener objects are then built rather than reused.
        if (SidecarWindow2.skipChecks || this.boundsListener != null) {
            this.tab.removeComponentListener(this.boundsListener);
        }
        if (SidecarWindow2.skipChecks || this.windowStateListener != null) {
            this.tab.removeWindowStateListener(this.windowStateListener);
        }
        if (SidecarWindow2.skipChecks || this.moveListener != null) {
            this.tab.removeComponentListener(this.moveListener);
        }
        this.tabListener = new SidecarTabListener(this, item);
        this.boundsListener = new SidecarComponentListener(this);
        this.windowStateListener = new SidecarWindowStateListener(this);
        this.eventListener = new SidecarFocusWatcher(this.tab, this.sidecar, this);
        // window events and window focus events
        Toolkit.getDefaultToolkit().addAWTEventListener(this.eventListener, 524352);
        this.moveListener = new SidecarResizeListener(this);
        this.tab.addTabListener(this.tabListener);
        this.tab.addComponentListener(this.boundsListener);
        this.tab.addWindowStateListener(this.windowStateListener);
        // moveListener is added only in display modes that hide the window on move, but
        // detachFromTab removes it in every mode.
        if (SidecarWindow2.skipChecks || this.sidecar.getDisplayMode().hideSidecarOnMove()) {
            this.tab.addComponentListener(this.moveListener);
        }
        // Registration comes after all listeners are in place; refreshSidecar then shows the
        // window if this item is the active tab.
        this.tab.registerSidecar(this);
        refreshSidecar();
    }

    /**
     * Removes the four tab listeners, boundsListener on the secondary window and dock view, the
     * registration and the global AWT listener, then disposes the window. tab and tabItem keep
     * their values, but isAttachedTo returns false afterwards because sidecar is null.
     */
    private void detachFromTab() {
        this.tab.removeComponentListener(this.boundsListener);
        this.tab.removeTabListener(this.tabListener);
        this.tab.removeWindowStateListener(this.windowStateListener);
        this.tab.removeComponentListener(this.moveListener);
        if (SidecarWindow2.skipChecks || this.tab.hasSecondaryWindow()) {
            this.tab.getSecondaryWindow().removeComponentListener(this.boundsListener);
            this.tab.getDockPanel().getView().removeComponentListener(this.boundsListener);
        }
        this.tab.unregisterSidecar(this);
        Toolkit.getDefaultToolkit().removeAWTEventListener(this.eventListener);
        disposeSidecar();
    }

    /**
     * A visible window is hidden, and the shared window listener is removed before dispose, so
     * that listener is no longer attached to the disposed window.
     */
    private void disposeSidecar() {
        if (SidecarWindow2.skipChecks || this.sidecar != null) {
            if (!SidecarWindow2.skipChecks) {
                if (this.sidecar.isVisible()) {
                    this.sidecar.setVisible(false);
                }
                this.sidecar.removeWindowListener(this.windowListener);
            }
            this.sidecar.dispose();
            this.sidecar = null;
            if (SidecarWindow2.skipChecks || this.disposeQueue != null) {
                this.disposeQueue.stop();
            }
        }
    }

    private TaskQueue disposeQueue;

    /** The tab this controller's side window belongs to, or null before attachToTab. */
    public TabPanel getTabItem() {
        return tabItem;
    }

    /**
     * True only while a window exists and tabItem is this exact component, compared by identity.
     */
    public boolean isAttachedTo(TabPanel component) {
        if (SidecarWindow2.skipChecks || this.sidecar != null) {
            return this.tabItem == component;
        }
        return false;
    }

    static TaskQueue getHideQueue(SidecarController controller) {
        return controller.hideQueue;
    }
}
