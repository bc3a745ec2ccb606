/*
 * Toolbar menu that chooses how a chart shows its position indicator: none, line, field or custom,
 * at indexes 0 to 3. Item actions call applyTypeFor, which writes the chart panel's settings and
 * applies them again. getDefaultIndex reads the same settings back to pick the selected item.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;

import cybezo.settings.ChartWindowConfig.PositionIndicatorType;

import ji18n.Language;

import belvalio.chart.TwsChartSettings;

import obtator.jutils.DebugFlags;

class PositionIndicatorMenu extends ChartToolbarAction {

    public static final String menuName = "Position_Indicator";
    public static final String menuTitle = Language.translate(menuName);

    /**
     * The labels are translated once, when the class loads.
     */
    private static final String noneLabel = Language.translate("None");
    private static final String lineLabel = Language.translate("Line");
    private static final String fieldLabel = Language.translate("Field");
    private static final String customLabel = Language.translate("Custom");

    private final ChartWindowHost chart;

    @Override
    protected String getName() {
        return menuName;
    }

    @Override
    protected String getTitle() {
        return menuTitle;
    }

    public PositionIndicatorMenu(ChartWindowHost chart) {
        this.chart = chart;
    }

    @Override
    protected void createItems() {
        int f = ControlFlags.flag;
        addItem(new PositionIndicatorNoneAction(this, noneLabel, null, 0));
        addItem(new PositionIndicatorLineAction(this, lineLabel, null, 1));
        addItem(new PositionIndicatorFieldAction(this, fieldLabel, null, 2));
        addItem(new PositionIndicatorCustomAction(this, customLabel, null, 3));
        // When DebugFlags.enabled is set, each build raises the package-wide ControlFlags.flag by
        // one, which switches the flag-dependent branches in this and other groups of the package.
        if (DebugFlags.enabled) {
            f++;
            ControlFlags.flag = f;
        }
    }

    private void applyType(PositionIndicatorType item) {
        int f = ControlFlags.flag;

        TwsChartSettings ctx = chart.getChartPanel().getChartSettings();

        // With ControlFlags.flag at zero, a null item hides the indicator but keeps the stored
        // type, while any other item stores its type and shows the indicator; applySettings then
        // pushes the change to the panel.
        if (f == 0) {
            if (item != null) {
                ctx.setPositionIndicatorType(item);
            }
            ctx.setShowPositionIndicator(item != null);
            chart.getChartPanel().applySettings();
        }
    }

    /**
     * Example: shown with FIELD gives 2, shown with CUSTOM gives 3, and shown with any unlisted
     * type or hidden with any type gives 0. With the flag set, only shown (1) or hidden (0) is
     * reported.
     */
    @Override
    protected int getDefaultIndex() {
        int f = ControlFlags.flag;

        TwsChartSettings ctx = chart.getChartPanel().getChartSettings();
        PositionIndicatorType curType = ctx.getPositionIndicatorType();
        boolean curShown = ctx.isShowPositionIndicator();

        int res;
        if (f != 0) {
            res = curShown ? 1 : 0;
        } else {
            if (curShown)
                if (curType == PositionIndicatorType.LINE) res = 1;
                else if (curType == PositionIndicatorType.FIELD) res = 2;
                else if (curType == PositionIndicatorType.CUSTOM) res = 3;
                else
                    res = 0;
            else
                res = 0;
        }
        return res;
    }

    static void applyTypeFor(PositionIndicatorMenu menu, PositionIndicatorType item) {
        menu.applyType(item);
    }

}
