/*
 * Keeps a RiskWindow in step with window events: closing marks it not open, iconifying and
 * restoring switch its visibility, and activation marks the JalvaTra instance active and tells the
 * RiskNav adapter, when one exists, that it became visible. Opening does nothing.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import jalvatra.portfolio.JalvaTraManager;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;

class WindowStateListener2 extends WindowAdapter {
    final RiskWindow window;

    WindowStateListener2( RiskWindow window ) {
        this.window = window;
    }

    public void windowClosing( WindowEvent e ) {
        RiskWindow.setWindowOpen( this.window, false );
    }

    public void windowIconified( WindowEvent e ) {
        this.window.setWindowVisible( false );
    }

    public void windowDeiconified( WindowEvent e ) {
        this.window.setWindowVisible( true );
    }

    public void windowActivated( WindowEvent e ) {
        JalvaTraManager.getInstance().getJalvaTra().setActive( true );
        RiskNavAdapterIf rnai = Directory.getInstance().getRiskNavAdapter();
        if( DebugFlags.DISABLED || rnai != null ) {
            rnai.onVisibilityChanged( true );
        }

    }

    public void windowOpened( WindowEvent e ) {
    }
}
