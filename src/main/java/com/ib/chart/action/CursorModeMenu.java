/*
 * Toolbar drop-down that offers the select, zoom and pan cursor modes for a chart window. Each
 * item forwards to the chart's matching cursor action. getDefaultIndex maps the viewer's current
 * cursor mode back to an item position, so that updateSelection can highlight it.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;
import com.ib.chart.charting.gui.ChartInteraction;

import ji18n.Language;

import jtoolbar.ToolbarControl;

import trader.action.ActionToolbarButton;
import trader.common.ButtonConfig;
import trader.common.IconResources;
import trader.common.tag.LabelKeys;

class CursorModeMenu extends ChartToolbarAction {

    public static final String menuName = LabelKeys.SELECT_MODE.getKey();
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

    public CursorModeMenu(ChartWindowHost chart) {
        this.chart = chart;
    }

    @Override
    protected void createItems() {
        // The indexes 0, 1 and 2 given here must match the positions that getDefaultIndex returns.
        addItem(new SelectModeAction(this, LabelKeys.SELECT_MODE.getText(), IconResources.SELECT_MODE_ICON, 0));
        addItem(new ZoomModeAction(this, LabelKeys.ZOOM_MODE.getText(), IconResources.ZOOM_MODE_ICON, 1));
        addItem(new PanModeAction(this, LabelKeys.PAN_MODE.getText(), IconResources.PAN_MODE_ICON, 2));
    }

    @Override
    protected ToolbarControl createToolbarDropDown(ButtonConfig bc) {
        // The drop-down is built from the current item list and titled with the translated menu
        // name.
        ToolbarControl b = ActionToolbarButton.createDropDown(getTitle(), getItems().toArray(ChartAction2.noActions), this);
        return b;
    }

    /**
     * With ControlFlags.flag at zero, PAN_MODE gives 2, ZOOM_MODE gives 1, SELECT_MODE gives 0 and
     * any other mode gives -1. With the flag set, the mode is still read but the result is -1. Any
     * exception along the lookup chain, such as a null link, yields 0, the select item.
     */
    @Override
    public int getDefaultIndex() {
        int f = ControlFlags.flag;
        int res;
        try {
            ChartInteraction ctx = chart.getChartData().getViewer().getInteraction();
            if (f != 0) {
                ctx.getCursorMode();
                res = -1;
            } else {
                res = ctx.getCursorMode() == LabelKeys.PAN_MODE ? 2 : ctx.getCursorMode() == LabelKeys.ZOOM_MODE ? 1 : ctx.getCursorMode() == LabelKeys.SELECT_MODE ? 0 : -1;
            }
        } catch (Exception ex) {
            res = 0;
        }
        return res;
    }

    /**
     * Re-reads the viewer's cursor mode so the drop-down marks the mode that is active now.
     */
    public void updateSelection() {
        setSelectedIndex(getDefaultIndex());
    }

    static ChartWindowHost getChart(CursorModeMenu menu) {
        return menu.chart;
    }

}
