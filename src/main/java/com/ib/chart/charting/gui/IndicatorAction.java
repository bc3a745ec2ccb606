/*
 * Either swaps the indicator of one graph in place or falls back to the frame's general indicators
 * action; the branch is chosen at perform time from whether a graph key was given.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import com.ib.chart.gui.ChartPane;

import com.ib.support.indicator.Indicator;
import belvalio.chart.GraphKey;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Action used to replace the indicator of a graph, or to run the general indicator action
 * when no graph is given.
 *
 */
class IndicatorAction extends Action2 {

    final GraphKey oldKey;
    final Indicator indicator;
    final ChartWindow2 chartWindow;

    IndicatorAction(ChartWindow2 chartWindow, ActionGroup tag, ButtonConfig config, GraphKey oldKey, Indicator indicator) {
        super(tag, config);
        this.chartWindow = chartWindow;
        this.oldKey = oldKey;
        this.indicator = indicator;
    }

    @Override
    public void performAction(ActionEvent event) {

        // A null key means there is no graph to replace, so the event is forwarded unchanged to
        // the frame's indicators action.
        if (oldKey != null){
            ChartPane chartPane = ChartWindow2.getController(chartWindow).getChartPane();
            chartPane.replaceIndicator(oldKey, indicator);

        } else {
            ChartWindow2.getController(chartWindow).getChartFrame().getActions().getIndicatorsAction().actionPerformed(event);
        }
    }

}
