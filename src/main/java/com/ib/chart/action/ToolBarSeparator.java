/*
 * Toolbar entry that marks a separator. Its label comes from the language lookup, and it has no
 * button.
 */
package com.ib.chart.action;

import cybezo.settings.ActionLookup;
import cybezo.settings.ChartAction;

import ji18n.Language;

class ToolBarSeparator extends ChartAction
{
    public ToolBarSeparator()
    {
        // A command id of -1 is used because a separator runs no command.
        super(-1);
    }

    public boolean isToolbarItem()
    {
        return true;
    }

    public String toString()
    {
        return Language.get("Separator");
    }

    public boolean isSeparator()
    {
        return true;
    }

    public jtoolbar.ToolbarButton createButton(ActionLookup lookup)
    {
        // Returns no button; toolbar code is expected to check isSeparator instead.
        return null;
    }
}
