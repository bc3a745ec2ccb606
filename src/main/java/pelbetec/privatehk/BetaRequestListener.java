/*
 * Receives the result of a beta request and logs it through the owning action's logger.
 */
package pelbetec.privatehk;

import feature.hedging.BetaListener;
import feature.hedging.BetaResponse;

class BetaRequestListener implements BetaListener
{


    BetaRequestListener( BetaCorrelationRequestAction owner )
    {
        owner_ = owner;
    }

    public void onFailure( BetaResponse result )
    {
        owner_.logger().log( "Beta request failed: " + result.error() );
    }


    public void onBeta( BetaResponse result )
    {
        // Both values come from the same beta object, so one line reads, for example, "Received
        // beta: 1.2 (raw), 1.1 (adj) ".
        owner_.logger().log( "Received beta: "
                                          + result.beta().raw() + " (raw), "
                                          + result.beta().adjusted() + " (adj) " );
    }


    private final BetaCorrelationRequestAction owner_;


}
