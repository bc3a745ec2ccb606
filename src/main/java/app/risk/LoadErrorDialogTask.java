/*
 * Runs on the Swing event thread after a portfolio file could not be loaded: closes that
 * portfolio's analysis frame if one is open, then shows a file format error dialog over the
 * window.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import javax.swing.JOptionPane;

import calvarel.risknav.PortfolioAnalysisFrameIf;

class LoadErrorDialogTask implements Runnable {
    final PortfolioLoadTask task;

    LoadErrorDialogTask( PortfolioLoadTask task ) {
        this.task = task;
    }

    public void run() {
        PortfolioAnalysisFrameIf frame = RiskWindow.getAnalysisFrames( this.task.window ).get( this.task.portfolio );
        if( !DebugFlags.DISABLED ) {
            if( frame != null ) {
                frame.doClosePortfolio();
            }

            String msg = "File format error!";
            String title = "Load " + this.task.portfolio.getName();
            // The value 2 is JOptionPane.WARNING_MESSAGE.
            JOptionPane.showMessageDialog( this.task.window, msg, title, 2 );
        }
    }
}
