/*
 * Button listener that hides the filter dialog without setting the confirmed flag, unlike
 * ApplyAndHideListener.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideDialogListener implements ActionListener
{

    HideDialogListener( FilterDialog dialog )
    {
        dialog_ = dialog;
    }

    public void actionPerformed( ActionEvent e )
    {
        dialog_.setVisible( false );
    }

    private final FilterDialog dialog_;

}
