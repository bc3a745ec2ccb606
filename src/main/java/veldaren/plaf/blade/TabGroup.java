/*
 * Holds one group's tab range and bar, and builds its buttons on demand from the bar's controller.
 * Buttons use the group to find their bar and their tab index.
 */
package veldaren.plaf.blade;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs from one index up to, not including, another, that a {@link BladeTabBar} shows
 * together: their buttons, made on first use. (The index that numbers the group among the bar's
 * groups is not kept.)
 */
public class TabGroup {

    private final BladeTabBar bar;
    private final int from;
    private final int to;
    private List<TabButton> buttons;

    public TabGroup(BladeTabBar bar, int index, int from, int to) {
        this.bar = bar;
        this.from = from;
        this.to = to;
    }

    public TabRange getRange() {
        return new TabRange(from, to);
    }

    /** The buttons of the group's tabs, in tab order. */
    public List<TabButton> getButtons() {
        // Built once and kept, so the bar and tabIndexOf both work with the same button objects.
        if (buttons == null) {
            buttons = new ArrayList<TabButton>();
            for (int i = from; i < to; i++) {
                buttons.add(new TabButton(this, bar.getController().getTab(i)));
            }
        }
        return buttons;
    }

    /** The index, across the bar, of the tab of the button. */
    int tabIndexOf(TabButton button) {
        // The position in the list plus the group's start: the second button of a group starting
        // at 4 gives 5; a button not in the list gives from - 1.
        return from + getButtons().indexOf(button);
    }

    static BladeTabBar getTabBar(TabGroup group) {
        return group.bar;
    }

    static int getStartIndex(TabGroup group) {
        return group.from;
    }
}
