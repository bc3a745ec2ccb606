/*
 * A tab frame named after the simple name of the tab class it holds, which keeps the selection it
 * was opened with. register puts a frame in the session's first free window slot and shows it. The
 * sub-tab methods index into the frame's own tabs.
 */
package trader.tab;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pelbetec.selection.SelectionState;

/**
 * A tab frame of the trading tools (the option hedger's write and rollover tabs): its tabs are its
 * sub-tabs, made for the selection it was opened with.
 */
public class TraderTab extends TabModel {
    private List<SelectionState> selection = Collections.emptyList();

    public TraderTab(Class<? extends TabPanel> kind) {
        super(kind.getSimpleName());
    }

    /** The selection the frame was opened with (its sub-tabs start from it). */
    public void setSelection(SelectionState[] items) {
        // Null becomes an empty list, so getSelection never returns null. Arrays.asList does not
        // copy, so later writes to the array show through.
        selection = items == null ? Collections.<SelectionState>emptyList() : Arrays.asList(items);
    }

    public List<SelectionState> getSelection() {
        return selection;
    }

    /** Keeps the frame in the first free slot of the session's tab frames and shows it. */
    public void register(TraderTab frame) {
        TabManager tabs = jclient.ClientApp.getInstance().getTabManager();
        synchronized (tabs) {
            trader.common.WindowSlot slot = tabs.getFirst(); // the first free slot (iterator() walks the taken ones)
            // With no free slot the frame is not kept, but it is still shown below, outside the
            // lock.
            if (slot != null) {
                slot.setWindow(frame);
            }
        }
        frame.setVisible(true);
    }

    /** Shows the sub-tab (nothing for one the frame does not hold). */
    public void selectSubTab(TabPanel tab) {
        int index = getTabs().indexOf(tab);
        if (index >= 0)
            getTabPane().setSelectedIndex(index);
    }

    /** The sub-tab at the position; null past the last one. */
    public TabPanel getSubTab(int index) {
        // A negative position also gives null, so no index exception escapes.
        return index >= 0 && index < getTabCount() ? getTab(index) : null;
    }
}
