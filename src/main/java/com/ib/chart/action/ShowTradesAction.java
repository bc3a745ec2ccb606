/*
 * Action that asks the owner's host to show trades when performed.
 */
package com.ib.chart.action;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ShowTradesAction extends Action2
{
    final ChartActions owner;

    ShowTradesAction(ChartActions owner, ActionGroup cfg)
    {
        super(cfg);
        this.owner = owner;
    }

    public void perform(ActionEvent e)
    {
        ChartActions.getHost(owner).onShowTrades();
    }
}
