/*
 * Menu and toolbar group with one IndicatorAction for each indicator descriptor known to the
 * plugin manager. After building, and again on each refresh, an item is enabled only when its
 * descriptor accepts the current chart's graph settings.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;
import com.ib.chart.gui.ChartPane;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

import java.util.Collections;
import java.util.List;

import jplugin.PluginManager;

import belvalio.chart.TwsGraphSettings;

import trader.action.ActionMenuItem;
import trader.action.ActionToolbarButton;
import trader.common.IconResources;
import trader.common.ButtonConfig;
import trader.common.tag.LabelKeys;

class IndicatorGroup extends ObservableActionGroup<IndicatorAction> {

    /**
     * Shared by the menu item and the toolbar button.
     */
    public static final ButtonConfig icon = IconResources.INDICATORS_ICON;
    private final ChartWindowHost chart;

    public List<IndicatorAction> getItems() {
        return super.getItems();
    }

    public ChartWindowHost getChart() {
        return chart;
    }

    public IndicatorGroup(ChartWindowHost chart) {
        this.chart = chart;
    }

    @Override
    protected ActionMenuItem buildMenuItem() {
        // The group passes itself as both owner and container, so the item can check whether the
        // chart is ready.
        ActionMenuItem mi = new IndicatorMenuItem(this, LabelKeys.INDICATORS.getKey(), this);
        mi.setIcon(icon.getIcon());
        return mi;
    }

    @Override
    protected ActionToolbarButton buildToolbarButton() {
        return ActionToolbarButton.create(icon, LabelKeys.INDICATORS.getText(), this);
    }

    @Override
    protected void buildItems() {
        int f = ControlFlags.flag;
        ArIndicatorDescriptor arDesc = PluginManager.getInstance().getSettings().getIndicatorDescriptors();
        // Sorts the returned descriptor list in place, so items appear in the descriptors' natural
        // order.
        Collections.sort(arDesc);
        for (int i = 0; i < arDesc.size(); i++) {
            IndicatorDescriptor d = arDesc.getDescriptor(i);
            addItem(new IndicatorAction(chart, d));
            // With ControlFlags.flag set, only the first descriptor is added and the enabling pass
            // is skipped.
            if (f != 0) return;
        }

        // Enabling runs right after building, so new items match the chart's current state.
        refreshItems();
    }

    @Override
    protected void refreshItems() {
        int f = ControlFlags.flag;

        ChartPane cp = chart.getChartPanel();
        // With no chart panel, null graph settings are passed to each descriptor's isApplicable.
        TwsGraphSettings gsc = cp == null ? null : cp.getChartSettings().getGraphSettings();
        for (IndicatorAction action : getItems()) {
            action.setEnabled(action.getDescriptor().isApplicable(gsc));
            if (f != 0) return;
        }
    }

    /**
     * Package accessor used by IndicatorMenuItem.
     */
    static ChartWindowHost chartOf(IndicatorGroup group) {
        return group.chart;
    }

}
