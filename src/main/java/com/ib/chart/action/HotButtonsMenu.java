/*
 * Toolbar menu that lists each hot-button status; choosing one writes it to the chart settings and
 * tells the chart to update its hot buttons. Both the selected position and the highlighted text
 * are derived from the stored status.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;

import cybezo.settings.HotButtonStatus;

import ji18n.Language;

public class HotButtonsMenu extends ChartToolbarAction {

    public static final String menuName = "Hot_Buttons";
    public static final String menuTitle = Language.translate(menuName);

    private final ChartWindowHost chart;

    @Override
    protected String getName() {
        return menuName;
    }

    @Override
    protected String getTitle() {
        return menuTitle;
    }

    public HotButtonsMenu(ChartWindowHost chart) {
        this.chart = chart;
    }

    @Override
    public void refreshIcon() {
        int f = ControlFlags.flag;
        // Matching by text works because each item is named with its status's toString; with the
        // flag at zero, nothing happens until the control exists.
        if (f != 0 || control != null)
            control.selectByText(chart.getChartSetting().getHotButtonStatus().toString());
    }

    @Override
    protected void createItems() {
        int f = ControlFlags.flag;
        // Items follow enum order, so an item's position equals its status ordinal, which
        // getDefaultIndex relies on.
        for (HotButtonStatus item : HotButtonStatus.values()) {
            HotButtonItemAction a = new HotButtonItemAction(this, item);
            addItem(a);
            if (f != 0) break;
        }
    }

    private void applyStatus(HotButtonStatus item) {
        // The setting is stored before onShowHotButtons, so the chart reads the new value.
        chart.getChartSetting().setHotButtonStatus(item);
        chart.onShowHotButtons();
    }

    @Override
    protected int getDefaultIndex() {
        return chart.getChartSetting().getHotButtonStatus().ordinal();
    }

    static void applyStatusFor(HotButtonsMenu menu, HotButtonStatus item) {
        menu.applyStatus(item);
    }

}
