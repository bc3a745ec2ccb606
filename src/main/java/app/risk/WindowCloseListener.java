/*
 * Answers a close request by hiding the RiskFrame through setFrameVisible(false); this listener
 * disposes nothing.
 */
package app.risk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {
    final RiskFrame frame;

    WindowCloseListener( RiskFrame f ) {
        this.frame = f;
    }

    public void windowClosing( WindowEvent e ) {
        this.frame.setFrameVisible( false );
    }
}
