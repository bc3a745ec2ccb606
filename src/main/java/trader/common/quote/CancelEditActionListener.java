/*
 * Routes an action event to the owning quote panel's cancel-edit handler; the event itself is
 * never inspected.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelEditActionListener implements ActionListener
{
    final QuotePanelBase panel;
    
    CancelEditActionListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        this.panel.onCancelEdit();
    }

}
