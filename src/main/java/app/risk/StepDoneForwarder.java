/*
 * Observer given to each sub-query of an AbstractContractQuery; each step completion calls
 * setLoading(false) on the owner unless the query was cancelled.
 */
package app.risk;


import obtator.jutils.DebugFlags;
class StepDoneForwarder implements CovarianceObserver {
    final AbstractContractQuery owner;

    StepDoneForwarder( AbstractContractQuery owner ) {
        this.owner = owner;
    }

    public void onStepDone() {
        if( !DebugFlags.DISABLED ) {
            if( this.owner.cancelled ) {
                return;
            }
        }

        this.owner.setLoading( false );
    }
}
