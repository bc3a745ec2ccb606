/*
 * Labels itself with the study's indicator name when the host's settings hold an indicator graph
 * for the key. On a click it asks the host's chart actions to edit that key with the definition it
 * was given.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindowHost;
import com.ib.support.indicator.IndicatorDefinition;

import java.awt.event.ActionEvent;

import belvalio.chart.GraphKey;

/**
 * The edit menu item of a study graph: opens the study's settings.
 */
class SlotInfo extends GraphAction
{
    final ModifyOrRemoveGroup owner;

    final IndicatorDefinition definition;

    SlotInfo(ModifyOrRemoveGroup owner, ChartWindowHost host, GraphKey key, IndicatorDefinition definition)
    {
        super(host, key);
        // a study's graph is named by its indicator's id (ChartPane.toggleIndicator): the item shows the indicator's name
        belvalio.chart.TwsGraphSettings graph = host.getSettings() == null ? null : host.getSettings().getGraph(key);
        // No settings, no graph for the key, or a graph that is not an indicator all leave the
        // label unchanged.
        if (graph != null && graph.isIndicator())
        {
            setLabel(graph.getIndicator().getName());
        }
        this.owner = owner;
        this.definition = definition;
    }

    public void actionPerformed(ActionEvent e)
    {
        ChartActions actions = host.getActions();
        // Actions are read from the host at click time; when there are none the click does
        // nothing.
        if (actions != null)
        {
            actions.editIndicator(key, definition);
        }
    }
}
