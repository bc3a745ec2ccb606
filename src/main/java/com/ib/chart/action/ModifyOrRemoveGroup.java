/*
 * Menu and toolbar group that lists a chart's graphs for editing. The first main graph gets a
 * primary-parameters action, each later main graph gets a compare action, and each study graph
 * gets a SlotInfo entry. The group also records where the second main graph and the studies begin,
 * and isEnabled reports whether a given type equals one of those positions. Each refresh rebuilds
 * the whole list.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;

import java.util.Iterator;
import java.util.List;

import ji18n.Language;

import belvalio.chart.GraphKey;

import trader.action.ActionMenuItem;
import trader.action.ActionToolbarButton;
import trader.action.TradeAction;
import trader.common.IconResources;
import trader.common.ButtonConfig;

class ModifyOrRemoveGroup extends ObservableActionGroup<TradeAction> {

    public static final String menuName = "Modify_or_Remove";
    public static final ButtonConfig icon = IconResources.MODIFY_OR_REMOVE_ICON;
    public static final String menuTitle = Language.translate(menuName);

    private final ChartWindowHost chart;
    /**
     * Holds the two start positions filled in by buildItems, or -1 where a position is absent.
     */
    private final int[] states = new int[2];

    public ModifyOrRemoveGroup(ChartWindowHost chart) {
        this.chart = chart;
    }

    @Override
    protected ActionMenuItem buildMenuItem() {
        ActionMenuItem mi = new ActionMenuItem(menuName, this);
        mi.setIcon(icon.getIcon());
        return mi;
    }

    @Override
    protected ActionToolbarButton buildToolbarButton() {
        return ActionToolbarButton.create(icon, menuTitle, this);
    }

    /**
     * Example: two main graphs and three studies give states {1, 2}, so the result is true for
     * types 1 and 2 only. One main graph and no studies leave both at -1, so the result is false
     * for any non-negative type. With ControlFlags.flag set, only the low bit of the first entry
     * is tested.
     */
    @Override
    public boolean isEnabled(int type) {
        int f = ControlFlags.flag;

        int res = 0;
        for (int i : states) {
            if (f != 0) return ((i & 1) != 0);
            if (i == type) res |= 1;
        }

        return ((res & 1) != 0);
    }

    @Override
    protected void buildItems() {
        int f = ControlFlags.flag;

        // item indexes at which the second main graph and the studies start
        states[0] = -1;
        states[1] = -1;

        int total = 0;
        Iterator iterator = chart.getChartPanel().getMainGraphKeys().iterator();
        while (iterator.hasNext()) {
            GraphKey key = (GraphKey) iterator.next();
            // With ControlFlags.flag set, the loop leaves before adding any main graph, so total
            // stays 0.
            if (f != 0) break;
            // Reaching the second key means the second main graph starts at item index 1.
            if (total == 1)
                states[0] = 1;

            GraphAction mi;
            if (total == 0) mi = new PrimaryParamsAction(chart, key);
            else
                mi = new CompareIndexAction(chart, key);

            addItem(mi);
            total++;
        }

        if (f != 0) {
            states[1] = total;
        } else if (total > 0 && !chart.getChartPanel().getStudyGraphKeys().isEmpty()) {
            states[1] = total;
        }

        List list = chart.getChartPanel().getStudyGraphKeys();
        for (GraphKey key : (List<GraphKey>) list) {
            addItem(new SlotInfo(this, chart, key, null));
            if (f != 0) break;
        }
    }

    @Override
    protected void refreshItems() {
        // Items are cleared and rebuilt from the current graph keys rather than updated in place,
        // and createItems marks the group initialized again.
        clearItems();
        createItems();
    }

}
