/*
 * Window factory that uses one TabManager both as its slot collection and as the place to search
 * open tabs. A new frame takes the first free slot; when there is none, the caller's callback gets
 * a message and the tab is left untouched. Finding tabs and checking configurations hand small
 * filter or visitor objects to the manager, and frame moves are queued with
 * ArrayUtils.invokeLater.
 */
package trader.tab;

import java.awt.Dimension;
import java.util.Collection;
import java.util.HashSet;

import jclient.ClientApp;
import jclient.SelectionModel;
import jclient.TabHostWindow;

import jutils.ArrayUtils;

import trader.common.SlotCursor;
import trader.common.WindowSlot;
import trader.common.factory.AbstractWindowFactory;

/**
 * The window factory of the tab frames (TabModel): opens tabs in new frames or in a window that
 * hosts tabs, brings frames to front, finds the algo and yield optimizer tabs among the frames of
 * its TabManager, and checks the frames' configurations.
 */
public class TabFrameFactory extends AbstractWindowFactory {

    private final TabManager tabs;

    public TabFrameFactory(ClientApp client, TabManager tabs) {
        super(client, tabs);
        this.tabs = tabs;
    }

    public TabManager getTabManager() {
        return this.tabs;
    }

    /**
     * Opens the tab in a new frame of the configuration key, at the given size (null keeps the
     * frame's own size), and tells the callback once the frame is shown; when no slot is free the
     * callback is told why instead.
     */
    public void openInNewFrame(TabPanel tab, String configKey, Dimension size, TabCallback callback) {
        TabModel frame = new TabModel(configKey);
        // The frame is placed before it gets the tab, so a failed placement leaves the tab where
        // it was.
        if (!place(frame)) {
            callback.onMessage("No free window slot for " + configKey);
            return;
        }
        frame.addTab(tab);
        // pack gives the frame its preferred size from the tab before it is revealed.
        frame.pack();
        // The revealer is handed the tab directly, together with the requested size and the
        // callback it reports to.
        new TabRevealer(this, size, callback).onTab(tab);
    }

    /** Adds the tab to the host window, selected, then tells the callback (on the event thread). */
    public void openInWindow(TabHostWindow window, TabPanel tab, TabCallback callback) {
        ArrayUtils.invokeLater(new PageActivationTask(this, window, tab, callback));
    }

    /** Brings the frame to front once the events queued before have run. */
    public void bringToFront(TabModel frame) {
        ArrayUtils.invokeLater(new TabFrontTask(this, frame));
    }

    /** The yield optimizer tab, or null when none is open. */
    public TabPanel findYieldOptimizer() {
        return this.tabs.findTab(new YieldOptimizerFilter(this));
    }

    /** The algo tab working on exactly this order, or null. */
    public TabPanel findAlgoTab(SelectionModel order) {
        return this.tabs.findTab(new AlgoTabFilter(this, order));
    }

    /** The open algo tabs whose contract is supported. */
    public TabPanel[] findAlgoTabs() {
        return this.tabs.findTabs(new AlgoWindowFilter(this));
    }

    /** Warns about each frame whose configuration key is not one of the known keys. */
    public void validateConfigurations(Collection<String> configKeys) {
        // The keys are copied into a HashSet for lookups; duplicates collapse and the caller's
        // collection is left unchanged.
        this.tabs.forEach(new ConfigValidator(this, new HashSet<String>(configKeys)));
    }

    /** Puts the frame into the first free slot of the factory's collection. */
    private boolean place(TabModel frame) {
        // Slots are tried in the cursor's order and the first available one wins. With slots
        // taken, free, free, the second is used; with none free, or no slots at all, the result is
        // false.
        SlotCursor cursor = getSlots().iterator();
        while (cursor.hasNext()) {
            WindowSlot slot = cursor.next();
            if (slot.isAvailable()) {
                slot.setWindow(frame);
                return true;
            }
        }
        return false;
    }

}
