/*
 * Swing action that closes the dialog it was built with when performed.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;

import javax.swing.JDialog;

import trader.action.Action2;

class CloseDialogAction extends Action2
{

    CloseDialogAction( AutoHideMessageAction   owner, 
                       String                   name,
                       JDialog                  dialog )
    {
        super( name );
        owner_ = owner;
        dialog_ = dialog;
    }


    @Override
    public void perform( ActionEvent event )
    {
        // dispose releases the dialog's native window resources as well as removing it from the
        // screen, which hiding alone would not do.
        dialog_.dispose();
    }


    private final AutoHideMessageAction  owner_;

    private final JDialog                 dialog_;
}
