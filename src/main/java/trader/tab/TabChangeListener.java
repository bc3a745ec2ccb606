/*
 * On every change event, asks the frame to update its tabs, passing true to updateTabs.
 */
package trader.tab;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener
    implements ChangeListener
{
    final TabModel frame;

    TabChangeListener(TabModel model)
    {
        frame = model;
    }

    public void stateChanged(ChangeEvent e)
    {
        frame.updateTabs(true);
    }
}
