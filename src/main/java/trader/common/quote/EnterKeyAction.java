/*
 * Action that marks a quote model's commit as pending, then re-dispatches the event to whatever
 * action the component binds to a plain Enter key press.
 */
package trader.common.quote;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

class EnterKeyAction extends AbstractAction
{
    final JComponent component;
    final QuoteModel host;

    EnterKeyAction(QuoteModel host, JComponent comp)
    {
        this.host = host;
        component = comp;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Set before delegating so the Enter handler runs with the commit already pending; it
        // stays set even when no binding exists.
        QuoteModel.setCommitPending(host, true);
        final KeyStroke enterKeyAction = KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0);
        final ActionListener action = component.getActionForKeyStroke(enterKeyAction);    
        // No Enter binding on this component: only the flag above takes effect.
        if (action == null)
            return;
        action.actionPerformed(e);
    }

}
