/*
 * Modal dialog that lists the given contracts in a scrollable table and shows itself from its
 * constructor.
 */
package pelbetec.privatehk;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.Contract2;

public class ContractTableDialog extends JDialog
{

    /**
     * The constructor already shows the dialog, so this returns only after the user closes it; the
     * local variable is never needed afterwards.
     */
    public static void showDialog( JFrame parent,
                                Contract2[] contracts )
    {
        ContractTableDialog dialog = new ContractTableDialog( parent, contracts );
    }


    public ContractTableDialog( JFrame parent,
                                Contract2[] contracts )
    {
        super( parent, true );

        ContractTable table = new ContractTable( this, contracts );
        JScrollPane scroll_pane = new JScrollPane( table );
        setContentPane( scroll_pane );

        // pack sizes the window before the table is refreshed. setVisible comes last because on a
        // modal dialog it blocks until the dialog closes.
        pack();
        table.refresh();

        setVisible( true );
    }


    private static ClientApp lookupApp()
    {
        return ClientApp.instance();
    }


    /**
     * Gives package code the single ClientApp instance through lookupApp.
     */
    static ClientApp app()
    {
        return lookupApp();
    }


}
