/*
 * Runnable that loads a portfolio's file through the PortfolioStore when the portfolio name forms
 * a valid PortfolioFileName, and otherwise queues LoadErrorDialogTask on the Swing event thread.
 * Exceptions, including load failures, are only logged, and the finally block registers the
 * analyzer as portfolio listener whatever the outcome.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import javax.swing.SwingUtilities;

import jutils.ArrayUtils;

class PortfolioLoadTask implements Runnable {
    final Portfolio portfolio;
    final PortfolioAnalyzer listener;
    final RiskWindow window;

    PortfolioLoadTask( RiskWindow window, Portfolio portfolio, PortfolioAnalyzer listener ) {
        this.window = window;
        this.portfolio = portfolio;
        this.listener = listener;
    }

    public void run() {
        try {
            String name = this.portfolio.getName();
            PortfolioFileName pfname = new PortfolioFileName( name );
            if( pfname.isValid() ) {
                PortfolioStore pfs = PortfolioStore.getInstance();

                try {
                    pfs.load( this.portfolio, pfname );
                    if( !DebugFlags.DISABLED ) {
                        return;
                    }
                } catch( Throwable e ) {
                    throw e;
                }
            }

            try {
                // Only an invalid file name leads to the dialog; a load that throws reaches the
                // outer catch and is logged without one.
                SwingUtilities.invokeLater( new LoadErrorDialogTask( this ) );
                return;
            } catch( Throwable e ) {
                throw e;
            }
        } catch( Throwable e ) {
            ArrayUtils.logError( e );
        } finally {
            this.portfolio.addPortfolioListener( this.listener );
        }
    }
}
