/*
 * Window focus listener that tells the frame when it gains focus, and tells the selected tab, if
 * there is one, when focus is lost.
 */
package trader.tab;

import java.awt.event.WindowEvent;

import java.awt.event.WindowFocusListener;

class WindowFocusHandler
    implements WindowFocusListener
{
    final TabModel frame;

    WindowFocusHandler(TabModel model)
    {
        frame = model;
    }

    public void windowGainedFocus(WindowEvent e)
    {
        frame.onFocusGained();
    }

    public void windowLostFocus(WindowEvent e)
    {
        TabPanel tab = frame.getSelectedTab();
        if(tab != null)
            tab.onFocusLost(e);
    }
}
