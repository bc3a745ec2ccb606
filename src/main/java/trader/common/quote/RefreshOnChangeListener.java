/*
 * Marks the quote panel dirty whenever a Swing change event arrives; the event's source and
 * contents are not read.
 */
package trader.common.quote;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener implements ChangeListener
{
    final QuotePanelBase panel;
    
    RefreshOnChangeListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        this.panel.setDirty(true);
    }

}
