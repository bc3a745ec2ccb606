/*
 * Action that prepares a toggle on the host's chart pane and then clears the pane's toggled
 * setting.
 */
package com.ib.chart.action;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartPane;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.ActionGroup;

class ToggleChartAction extends Action2
{
    final ChartActions owner;

    ToggleChartAction(ChartActions owner, ActionGroup cfg)
    {
        super(cfg);
        this.owner = owner;
    }

    public void perform(ActionEvent e)
    {
        ChartPane pane = ChartActions.getHost(owner).getChartPanel();
        // Does nothing when the host has no pane.
        if (pane != null)
        {
            // When ChartWindow.canToggle rejects the pane, neither prepareToggle nor the setting
            // change happens.
            if (!ChartWindow.canToggle(pane)) 
                return;
            pane.prepareToggle();
            pane.getSettings().setToggled(false);
        }
    }
}
