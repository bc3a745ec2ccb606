/*
 * Routes a MessageDecisionDialog's window events to its static onClosing and onClosed hooks,
 * logging any exception a hook throws rather than letting it propagate.
 */
package portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jutils.Log;

class FrameCloseListener extends WindowAdapter
{
    final MessageDecisionDialog owner;

    FrameCloseListener(MessageDecisionDialog aOwner)
    {
        owner = aOwner;
    }

    @Override
    public void windowClosing(WindowEvent e)
    {
        try
        {
            MessageDecisionDialog.onClosing(owner);
        }
        catch(Exception ex)
        {
            Log.err(ex);
        }

        // Runs even when onClosing fails, so the dialog still closes and AWT then delivers
        // windowClosed.
        owner.dispose();
    }

    @Override
    public void windowClosed(WindowEvent e)
    {
        try
        {
            MessageDecisionDialog.onClosed(owner);
        }
        catch(Exception ex)
        {
            Log.err(ex);
        }
    }

}
