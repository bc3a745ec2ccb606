/*
 * Receives hedge service events and logs each one with the hedged contract's description.
 */
package pelbetec.privatehk;

import feature.hedgesvc.Hedge;
import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeListener;

class HedgeServiceListener implements HedgeListener
{

    HedgeServiceListener( PortfolioHedgeAction owner )
    {
        owner_ = owner;
    }

    public void onReady( Hedge hedge )
    {
        owner_.logger().log( "Ready:" + hedge.contract().description() );
    }

    public void onError( Hedge hedge,
                         HedgeError code )
    {
        // The hedge may be null on error. In that case the description is left out and the line
        // reads, for example, "Error: Error:" followed by the code.
        owner_.logger().log( "Error:" +
                      (null == hedge ? "" : hedge.contract().description()) + " Error:" + code );
    }


    private final PortfolioHedgeAction owner_;
}
