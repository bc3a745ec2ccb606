/*
 * CalendarEntry that hands a scan result and its header to FailureDialogTask through
 * SwingUtilities.invokeLater, so the dialog work runs on the Swing event thread whatever thread
 * calls onResult.
 */
package app.risk;

import javax.swing.SwingUtilities;

class ResultCallback implements CalendarEntry {
    final Frame2 owner;
    final String name;
    final RiskWindow frame;

    ResultCallback( RiskWindow frame, Frame2 owner, String name ) {
        this.frame = frame;
        this.owner = owner;
        this.name = name;
    }

    public void onResult( String result, PricescanResponseHeader header ) {
        SwingUtilities.invokeLater( new FailureDialogTask( this, result, header ) );
    }
}
