/*
 * Splits the tab bar's tabs into TabGroups that fit the bar's width minus space for an overflow
 * button. A window of tabs around the selected one becomes a single group, and the tabs before and
 * after it are packed greedily into further groups. Each tab's width comes from the preferred size
 * of a throwaway TabButton. The window starts from the saved BladeTabs configuration until the bar
 * is initialized, and from the bar's current visible range after that.
 */
package veldaren.plaf.blade;

import java.util.ArrayList;
import java.util.List;

import belvalio.BladeTabsConfiguration;


public class TabOverflowLayout {

    /**
     * Added after every measured tab when summing widths.
     */
    private static final int TAB_GAP = 2;
    /**
     * Pixels held free on the bar, subtracted from its width before any tab is placed.
     */
    private static final int OVERFLOW_BUTTON_WIDTH = 20;

    private BladeTabBar bar;

    public TabOverflowLayout(BladeTabBar bar) {
        this.bar = bar;
    }

    public List<TabGroup> layoutTabs(boolean alwaysIncludeSelected) {

        if (bar.getSize().width <= 0) {
            // not rendered yet
            return new ArrayList<TabGroup>();
        }

        int leftIndex_Init = 0;
        int rightIndex_Init = 0;
        int selIndex_Init = 0;
        int tabCount = bar.getController().getContainer().getTabCount();
        if(!bar.isInitialized()) {
        	// restore the previously saved tab window, if any
        	BladeTabsConfiguration btc = (BladeTabsConfiguration)bar.getController().getContainer().getSettings().getConfiguration("BladeTabs");
        	if(btc != null) {
        		leftIndex_Init = btc.getLeftIndex();
        		rightIndex_Init = btc.getRightIndex();
        		selIndex_Init = btc.getSelectedIndex();
        	}
        }
        else {
        	leftIndex_Init = bar.getVisibleRange().getStart();
        	rightIndex_Init = bar.getVisibleRange().getEnd();
        	selIndex_Init = bar.getController().getSelectedIndex();
        }
        // Clamp the saved or current indices to the tab list; with no tabs, leftIndex becomes 0
        // and rightIndex 0 or less, so the check below hands off to buildGroups, which then
        // returns an empty list.
        int leftIndex = Math.max(0, Math.min(leftIndex_Init, tabCount-1));
        int selIndex = Math.max(0, Math.min(selIndex_Init, tabCount-1));
        int rightIndex = Math.min(rightIndex_Init, tabCount);

        // An empty or inverted window, such as 0 to 0 when no configuration was saved, is dropped
        // and all tabs are packed from the left.
        if (leftIndex >= rightIndex) {
            return buildGroups(0, tabCount, 0);
        }

        int avail = bar.getSize().width - OVERFLOW_BUTTON_WIDTH;
        int width = 0;
        // Sums the tabs from the window's left edge through the selected one; if the selected tab
        // lies left of the window, the sum stays 0.
        for (int i = leftIndex; i <= selIndex; i++) {
            TabButton button = new TabButton(null,bar.getController().getTab(i));
            width += button.getPreferredSize().width + TAB_GAP;
        }

        List<TabGroup> result = new ArrayList<TabGroup>();

        // The left edge can stay, so the window only grows rightward and, if room remains,
        // leftward.
        if (width <= avail) {
            // add tabs to the right of the selected one (or of the left edge, when the selected
            // tab lies before it) while they fit
            int index = Math.max(selIndex+1, leftIndex);
            while (index < bar.getController().getTabCount()) {
                TabButton button = new TabButton(null,bar.getController().getTab(index));
                if (width + button.getPreferredSize().width + TAB_GAP <= avail) {
                    width += button.getPreferredSize().width + TAB_GAP;
                    index++;
                } else {
                    break;
                }
            }

            // all tabs on the right fit: fill the remaining space from the left
            if (alwaysIncludeSelected && index == bar.getController().getTabCount()
                    && width < avail) {
                while (leftIndex > 0) {
                    TabButton button = new TabButton(null,bar.getController().getTab(leftIndex-1));
                    if (width +
                            button.getPreferredSize().width + TAB_GAP <= avail) {
                        width += button.getPreferredSize().width + TAB_GAP;
                        leftIndex--;
                    } else {
                        break;
                    }
                }
            }

            // Groups are added left to right: packed groups before the window, the window, then
            // packed groups after it, each numbered by how many groups precede it.
            result.addAll(buildGroups(0, leftIndex, result.size()));
            result.add(createGroup(leftIndex, index, result.size()));
            result.addAll(buildGroups(index, bar.getController().getTabCount(), result.size()));

        } else {
            // drop tabs from the left until the selected one fits
            while (leftIndex < selIndex && width > avail) {
                // Removes the same width plus gap the sum above counted for this tab. With 300
                // available, 98-pixel tabs, left 0 and selected 4, width goes 500, 400, 300, so
                // the window starts at tab 2.
                width -= new TabButton(null,bar.getController().getTab(leftIndex)).
                        getPreferredSize().width;
                width -= TAB_GAP;
                leftIndex++;
            }

            // Without alwaysIncludeSelected, the right edge stays where the earlier window ended,
            // but never before the selected tab.
            int index = Math.max(rightIndex, selIndex + 1);
            if (alwaysIncludeSelected && width < avail) {
                index = selIndex + 1;
                while (index < bar.getController().getTabCount()) {
                    TabButton button = new TabButton(null,bar.getController().getTab(index));
                    if (width + button.getPreferredSize().width + TAB_GAP <= avail) {
                        width += button.getPreferredSize().width + TAB_GAP;
                        index++;
                    } else {
                        break;
                    }
                }
            }

            result.addAll(buildGroups(0, leftIndex, result.size()));
            result.add(createGroup(leftIndex, index, result.size()));
            result.addAll(buildGroups(index, bar.getController().getTabCount(), result.size()));
        }

        return result;
    }

    /**
     * Packs tabs from..to greedily into consecutive groups, numbering them upward from index; it
     * returns an empty list when there are no tabs or no room.
     */
    private List<TabGroup> buildGroups(int from, int to, int index) {
        if (bar.getController().getTabCount() == 0) {
            return new ArrayList<TabGroup>();
        }

        int avail = bar.getSize().width - OVERFLOW_BUTTON_WIDTH;
        if (avail <= 0) {
            return new ArrayList<TabGroup>();
        }

        int leftIndex = from;
        int idx = index;
        List<TabGroup> result = new ArrayList<TabGroup>();

        while (leftIndex < to) {
            int width = 0;
            int index2 = leftIndex;
            while(index2 < to) {
                TabButton button = new TabButton(null,bar.getController().getTab(index2));
                // The fit test omits the gap that is then added: with 300 available and 98-pixel
                // tabs, width runs 100, 200, 300 and the fourth tab fails, so each group holds
                // three.
                if (width + button.getPreferredSize().width  <= avail) {
                    width += button.getPreferredSize().width + TAB_GAP;
                    index2++;
                } else {
                    break;
                }
            }

            // a group always holds at least one tab
            result.add(createGroup(leftIndex, index2 == leftIndex ?
                    leftIndex+1 : index2, idx++));
            // Taking at least one tab, even one wider than the space, moves leftIndex forward on
            // every pass, so the loop always ends.
            leftIndex = index2 == leftIndex ? leftIndex + 1 : index2;
        }

        return result;
    }

    private TabGroup createGroup(int from, int to, int index) {
        return new TabGroup(bar, index, from, to);
    }

}
