/*
 * Watches window activation across the application and decides whether the side window should be
 * shown or hidden. eventDispatched only records the latest activation, deactivation or forwarded
 * state event and restarts a debounce of 100. When the debounce fires, SidecarDeferredRefresh
 * queues SidecarRefreshTask2, which calls handlePendingEvent, so only the last event of a burst is
 * acted on. Activating the tab, the side window or anything inside them can show the window, while
 * other activations or deactivations toward outside windows hide it. Scanner tables in the active
 * tab get their cell editors restored on show and their selections cleared on hide.
 */
package veldaren.sidecar;

import feature.desktop.DesktopContainer;
import feature.desktop.ForwardedWindowEvent;
import feature.desktop.FrameHost;

import java.awt.AWTEvent;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import jutils.ArrayUtils;
import jutils.thread.DebouncedRunner;

import scanner.sidecar.SidecarScannerPanel;
import scanner.sidecar.SidecarScannerTable;
import scanner.sidecar.SidecarScannerWindow;

import trader.tab.TabModel;
import trader.tab.TabPanel;

import obtator.jutils.thread.TaskQueue;

public class SidecarFocusWatcher implements AWTEventListener {

    private final TabModel tab;
    private final SidecarWindow2 sidecar;
    private final SidecarController controller;
    /**
     * The latest recorded event; each matching event overwrites it, and it is read only when the
     * debounce fires.
     */
    private WindowEvent lastEvent;
    private final TaskQueue refreshQueue = DebouncedRunner.debounce(100, new SidecarDeferredRefresh(this));

    public SidecarFocusWatcher(TabModel tab, SidecarWindow2 sidecar, SidecarController controller) {
        this.tab = tab;
        this.sidecar = sidecar;
        this.controller = controller;
    }

    /**
     * ID 205 is WindowEvent.WINDOW_ACTIVATED. Plain activation and deactivation events are handled
     * directly. Any other recorded event is used only as a ForwardedWindowEvent, whose wrapped
     * event is dispatched by its forwarded ID.
     */
    private void handlePendingEvent() {
        WindowEvent event = lastEvent;
        if (SidecarWindow2.skipChecks || event != null) {
            if (SidecarWindow2.skipChecks || (event.getID() == 205)) {
                onActivated(event);
                if (!SidecarWindow2.skipChecks) {
                    return;
                }
            }
            if (SidecarWindow2.skipChecks || (event.getID() == WindowEvent.WINDOW_DEACTIVATED)) {
                onDeactivated(event);
                if (!SidecarWindow2.skipChecks) {
                    return;
                }
            }
            if (!(SidecarWindow2.skipChecks || (event instanceof ForwardedWindowEvent))) {
                return;
            }
            ForwardedWindowEvent forwardedEvent = (ForwardedWindowEvent) event;
            if (SidecarWindow2.skipChecks || (forwardedEvent.getForwardedId() == 205)) {
                onActivated(forwardedEvent.getForwardedEvent());
                if (!SidecarWindow2.skipChecks) {
                    return;
                }
            }
            if (SidecarWindow2.skipChecks || (forwardedEvent.getForwardedId() == WindowEvent.WINDOW_DEACTIVATED)) {
                onDeactivated(forwardedEvent.getForwardedEvent());
            }
        }
    }

    @Override
    public void eventDispatched(AWTEvent event) {
        // activation changes are handled directly, id 209 only when it carries a forwarded event
        if (SidecarWindow2.skipChecks || (event.getID() != 205)) {
            if (!SidecarWindow2.skipChecks) {
                if (!(event.getID() == WindowEvent.WINDOW_DEACTIVATED)) {
                    if (!(SidecarWindow2.skipChecks || (event.getID() == 209))) {
                        return;
                    }
                    if (!(SidecarWindow2.skipChecks || (event instanceof ForwardedWindowEvent))) {
                        return;
                    }
                    lastEvent = (WindowEvent) event;
                    this.refreshQueue.restart();
                    if (!SidecarWindow2.skipChecks) {
                        return;
                    }
                }
            }
            lastEvent = (WindowEvent) event;
            if (SidecarWindow2.skipChecks) {
                this.refreshQueue.restart();
                return;
            }
            // An event from a FrameHost window is replaced by that host's translateEvent result
            // before it is stored. Forwarded state events, ID 209, are stored as received.
            if (lastEvent.getWindow() instanceof FrameHost) {
                lastEvent = ((FrameHost) this.lastEvent.getWindow()).translateEvent(this.lastEvent);
            }
            this.refreshQueue.restart();
            return;
        }
        lastEvent = (WindowEvent) event;
        if (SidecarWindow2.skipChecks) {
            this.refreshQueue.restart();
            return;
        }
        if (lastEvent.getWindow() instanceof FrameHost) {
            lastEvent = ((FrameHost) this.lastEvent.getWindow()).translateEvent(this.lastEvent);
        }
        this.refreshQueue.restart();
    }

    /**
     * If the tab activates while the side window is hidden, the window is shown and cell editors
     * are restored. If the window is already visible, nothing happens. When any other window
     * activates, or an own window activates but is not counted as active, a visible side window is
     * hidden at once and table selections are cleared.
     */
    private void onActivated(WindowEvent activated) {
        if ((SidecarWindow2.skipChecks || isSidecarWindow(activated.getWindow())) && (SidecarWindow2.skipChecks || isSidecarActive(activated.getWindow()))) {
            if ((SidecarWindow2.skipChecks || this.sidecar.isVisible())) {
                return;
            }
            // allowRearrange is true only when the event names an opposite window.
            this.controller.showSidecar(activated.getOppositeWindow() != null);
            restoreCellEditors();
            if (!SidecarWindow2.skipChecks) {
                return;
            }
        }
        if (!(SidecarWindow2.skipChecks || this.sidecar.isVisible())) {
            return;
        }
        this.controller.hideSidecar(true);
        clearSelections();
    }

    /**
     * The window's own isActive is the starting value. A JFrame in state 1 (Frame.ICONIFIED) does
     * not count. A DesktopContainer with a secondary window uses that window's isActivated
     * instead, replacing both earlier results.
     */
    private boolean isSidecarActive(Window activated) {
        boolean activeWindow = activated.isActive();
        if (activated instanceof JFrame) {
            activeWindow = activeWindow && ((JFrame) activated).getState() != 1;
        }
        if (activated instanceof DesktopContainer) {
            DesktopContainer container = (DesktopContainer) activated;
            if (container.hasSecondaryWindow()) {
                activeWindow = container.getSecondaryWindow().isActivated();
            }
        }
        return activeWindow;
    }

    /**
     * The cases are checked in order. With no opposite window, a visible side window gets a soft
     * hide via hideSidecar(false). If the opposite window is the tab, the side window or inside
     * them, the window is kept. If the tab is still active and its secondary window, if any, is
     * activated, it is kept. If the side window is active or already hidden, nothing happens.
     * Otherwise it is hidden with force.
     */
    private void onDeactivated(WindowEvent deactivated) {
        if (deactivated.getOppositeWindow() == null) {
            if (!this.sidecar.isVisible()) {
                return;
            }
            this.controller.hideSidecar(false);
            clearSelections();
            return;
        }
        if (isSidecarWindow(deactivated.getOppositeWindow())) {
            return;
        }
        if (this.tab.isActive() && (!this.tab.hasSecondaryWindow() || this.tab.getSecondaryWindow().isActivated())) {
            return;
        }
        if (this.sidecar.isActive() || !this.sidecar.isVisible()) {
            return;
        }
        this.controller.hideSidecar(true);
        clearSelections();
    }

    /**
     * Acts only when the active tab is a SidecarScannerWindow with at least one panel. Each
     * panel's table is cast to SidecarScannerTable before its cell editor is restored.
     */
    protected void restoreCellEditors() {
        TabPanel focused = this.tab.getActiveTab();
        if (SidecarWindow2.skipChecks || (focused instanceof SidecarScannerWindow)) {
            SidecarScannerWindow window = (SidecarScannerWindow) focused;
            if (SidecarWindow2.skipChecks || !ArrayUtils.isNullOrEmpty(window.getPanels())) {
                for (SidecarScannerPanel sidecarScannerPanel : window.getPanels()) {
                    ((SidecarScannerTable) sidecarScannerPanel.table()).restoreCellEditor();
                    if (SidecarWindow2.skipChecks) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses the same guard as restoreCellEditors and clears the selection in each panel's table.
     */
    private void clearSelections() {
        TabPanel focused = this.tab.getActiveTab();
        if (SidecarWindow2.skipChecks || (focused instanceof SidecarScannerWindow)) {
            SidecarScannerWindow window = (SidecarScannerWindow) focused;
            if (SidecarWindow2.skipChecks || !ArrayUtils.isNullOrEmpty(window.getPanels())) {
                for (SidecarScannerPanel sidecarScannerPanel : window.getPanels()) {
                    sidecarScannerPanel.table().clearSelection();
                    if (SidecarWindow2.skipChecks) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * True for the tab, the side window, or any window that Container.isAncestorOf places inside
     * either of them.
     */
    private boolean isSidecarWindow(Window window) {
        if (window == this.tab || window == this.sidecar) {
            return true;
        }
        if ((SidecarWindow2.skipChecks || this.tab.isAncestorOf(window))) {
            return true;
        }
        return (SidecarWindow2.skipChecks || this.sidecar.isAncestorOf(window));
    }

    /**
     * Entry point used by SidecarRefreshTask2 to reach the private handler.
     */
    static void runHandlePendingEvent(SidecarFocusWatcher watcher) {
        watcher.handlePendingEvent();
    }
}
