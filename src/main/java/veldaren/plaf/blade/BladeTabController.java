/*
 * Adapts a tab frame for the blade tab bar. Counts, tabs and the selection are read from and
 * written to the frame and its tab pane on every call and are never stored here, so the bar sees
 * changes made elsewhere.
 */
package veldaren.plaf.blade;

import trader.tab.TabModel;
import trader.tab.TabPanel;

/**
 * What a {@link BladeTabBar} shows and acts on: the tabs of a tab frame, the selected one, and
 * closing or renaming one.
 */
public class BladeTabController {

    private final TabModel frame;

    public BladeTabController(TabModel frame) {
        this.frame = frame;
    }

    /** The frame whose tabs the bar shows. */
    public TabModel getContainer() {
        return frame;
    }

    public int getTabCount() {
        return frame.getTabCount();
    }

    public TabPanel getTab(int index) {
        return frame.getTab(index);
    }

    /** The index of the frame's selected tab; -1 for none. */
    public int getSelectedIndex() {
        return frame.getTabPane().getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        frame.getTabPane().setSelectedIndex(index);
    }

    /** Takes the tab at the index out of the frame; the closed tab lets go of what it holds (TabPanel.release). */
    public void closeTab(int index) {
        // Closing is left entirely to the tab's release, which is given the frame.
        frame.getTab(index).release(frame);
    }

    /** Gives the tab at the index the name, shown as its title. */
    public void renameTab(int index, String name) {
        TabPanel tab = frame.getTab(index);
        tab.setName(name);
        // The frame is asked to refresh the tab after the name changes, so the shown title
        // follows.
        frame.refreshTab(tab);
    }
}
