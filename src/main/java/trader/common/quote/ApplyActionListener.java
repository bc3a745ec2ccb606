/*
 * Forwards a button or menu action to the owning quote panel's apply step; nothing in the event is
 * read.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
{
    final QuotePanelBase panel;
    
    ApplyActionListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.panel.apply();
    }

}
