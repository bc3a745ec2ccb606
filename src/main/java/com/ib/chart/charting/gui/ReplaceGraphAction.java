package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import com.ib.chart.gui.ChartPane;

import belvalio.chart.GraphKey;

import trader.action.Action2;
import trader.common.ButtonConfig;
import trader.common.tag.ActionGroup;

/**
 * Action used to replace a graph of the chart.
 *
 */
class ReplaceGraphAction extends Action2 {

    final GraphKey oldKey;

    final String title;

	final ChartWindow2 chartWindow;

    ReplaceGraphAction(ChartWindow2 chartWindow, ActionGroup tag, ButtonConfig config, GraphKey oldKey, String title) {
        super(tag, config);
        this.chartWindow = chartWindow;
        this.oldKey = oldKey;
        this.title = title;
    }

    @Override
    public void performAction(ActionEvent event) {

        // Remove the old graph and add it again with the given title
        ChartPane chartPane = ChartWindow2.getController(chartWindow).getChartPane();
        // The graph key is removed from the layout before being added again under the new title.
        // The pane is relaid out only after both steps.
        ChartWindow2.getController(chartWindow).getChartModel().getLayout().getGraphs().remove(oldKey);
        ChartWindow2.getController(chartWindow).getChartModel().addGraph(oldKey, title);

        chartPane.relayout();
    }

}
