/*
 * Line-pattern menu tied to one chart series. It supplies the base class with items whose check
 * mark reflects the series' current pattern, and it hands its chart context and series to those
 * items.
 */
package com.ib.chart.action;

import com.ib.chart.charting.ChartContext;

import solleza.freechartbridge.ChartSeries;

import belvalio.chart.LinePattern;

import trader.common.IconResources;
import trader.common.ButtonConfig;

public class LinePatternMenu extends LinePatternMenuBase {

    private static final String menuName = "Line_Pattern";
    private static final ButtonConfig icon = IconResources.LINE_PATTERN_ICON;

    private final ChartContext chart;
    private final ChartSeries bridge;

    public LinePatternMenu(ChartContext chart, ChartSeries bridge) {
        super(menuName, icon);
        this.chart = chart;
        this.bridge = bridge;
    }

    @Override
    protected LinePatternAction createItem(LinePattern lp) {
        // The current pattern is read from the series for each item, so the marks reflect the line
        // style at the moment the items are built.
        return new LinePatternItemAction(this, bridge.getLineStyle().getPattern(), lp);
    }

    static ChartSeries getBridge(LinePatternMenu menu) {
        return menu.bridge;
    }

    static ChartContext getChart(LinePatternMenu menu) {
        return menu.chart;
    }

}
