/*
 * Button listener for the filter dialog that records a confirmed choice and then hides the dialog.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyAndHideListener implements ActionListener
{

    ApplyAndHideListener( FilterDialog dialog )
    {
        dialog_ = dialog;
    }

    public void actionPerformed( ActionEvent event )
    {
        // The confirmed flag is set before hiding, so it is already true by the time the dialog
        // stops being visible.
        FilterDialog.setConfirmed( dialog_, true );

        dialog_.setVisible( false );
    }

    private final FilterDialog dialog_;

}
