/*
 * Action that starts editing on the host's chart panel and then refreshes the items of the owner's
 * edit helper.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.ButtonConfig;

class EditChartAction extends Action2
{
    final ChartActions owner;

    EditChartAction(ChartActions owner, String title, ButtonConfig cfg)
    {
        super(title, cfg);
        this.owner = owner;
    }

    public void perform(ActionEvent e)
    {
        ChartActions.getHost(owner).getChartPanel().onEdit();
        // Runs after onEdit so that the items reflect the state after editing began.
        ChartActions.getEditHelper(owner).refreshItems();
    }
}
