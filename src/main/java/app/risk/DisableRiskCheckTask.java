/*
 * Runnable that turns risk checking off: it logs the step, disposes the controller's RiskDialog if
 * one is held and clears that reference, then resets the PortfolioStore singleton, which happens
 * even when no dialog existed.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import jutils.ArrayUtils;

class DisableRiskCheckTask implements Runnable {
    final PortfolioAnalysisController controller;

    DisableRiskCheckTask( PortfolioAnalysisController controller ) {
        this.controller = controller;
    }

    public void run() {
        ArrayUtils.log( "Disable CheckRisk" );
        if( DebugFlags.DISABLED ) {
            return;
        } else {
            if( PortfolioAnalysisController.getRiskCacheOf( this.controller ) != null ) {
                PortfolioAnalysisController.getRiskCacheOf( this.controller ).dispose();
                PortfolioAnalysisController.setRiskCacheOf( this.controller, (RiskDialog)null );
            }

            PortfolioStore.getInstance().reset();
        }
    }
}
