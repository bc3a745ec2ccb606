/*
 * Action listener that reloads its quote panel through QuotePanelBase.reload each time it fires,
 * ignoring the event.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadActionListener implements ActionListener
{
    final QuotePanelBase panel;
    
    ReloadActionListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        QuotePanelBase.reload(this.panel);
    }

}
