/*
 * Toolbar item that builds its button from the action set found under its command id.
 */
package com.ib.chart.action;

import cybezo.settings.ActionLookup;
import cybezo.settings.ChartAction;

class ListChartAction extends ChartAction
{
    public ListChartAction(int cmdID)
    {
        super(cmdID);
    }

    public boolean isToolbarItem()
    {
        return true;
    }

    public jtoolbar.ToolbarButton createButton(ActionLookup lookup)
    {
        trader.action.ActionSet found = lookup.findActionByName(getCommandId());
        // No button is produced when the lookup has no action set for this id.
        if (found == null) return null;
        return found.getToolbarButton();
    }
}
