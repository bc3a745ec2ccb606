package pelbetec;

import java.awt.Window;

import pelbetec.selection.SelectionCallback;
import belvalio.WindowGroup;

/**
 * Window group entry with no account, model or extra data.
 */
class PlainWindowGroup extends WindowGroupEntry
{
    public PlainWindowGroup(
            WindowGroup group,
            Window window,
            SelectionCallback selCallback)
    {
        // It never auto-refreshes and never uses percent mode.
        super(null, null, group, window, selCallback, null);
    }

    /**
     * returns true if this window is auto-refreshed
     */
    @Override
    public boolean isAutoRefresh()
    {
        return false;
    }

    /**
     * returns true if "Percent Mode" is set
     */
    @Override
    public boolean isPercentMode()
    {
        return false;
    }
}
