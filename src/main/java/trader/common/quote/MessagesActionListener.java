/*
 * Opens the message board through MessageBoard.open whenever the action fires; the event's
 * contents play no part.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.messages.board.MessageBoard;

class MessagesActionListener implements ActionListener
{
    final QuotePanelBase panel;
    
    MessagesActionListener(QuotePanelBase panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        MessageBoard.open();
    }

}
