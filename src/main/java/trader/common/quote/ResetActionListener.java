/*
 * On an action event, asks the panel's combo host to reset; the host is fetched at the moment of
 * the event.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener
{
    final QuotePanelBase panel;
    
    ResetActionListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        QuotePanelBase.getComboHost(this.panel).onReset();
    }

}
