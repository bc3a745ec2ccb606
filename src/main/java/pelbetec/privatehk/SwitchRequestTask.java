/*
 * Runnable that builds a top-data request for a contract, fills it with fixed tick values and
 * passes it to the application's top-data handler.
 */
package pelbetec.privatehk;

import jclient.Contract2;

class SwitchRequestTask implements Runnable
{

    SwitchRequestTask( NoDataToRegularAction owner,
                       Contract2                   contract )
    {
        owner_ = owner;
        contract_ = contract;
    }

    public void run()
    {
        jccp.TopDataRequest td =
            SimulationMgr.createTopDataRequest( contract_ );

        // The ask, bid and last prices and the three sizes are constants, so every run feeds the
        // handler the same quote for the contract.
        td.setAsk( new jccp.TickValue( 1, 153 ) );
        td.setBid( new jccp.TickValue( 1, 155 ) );
        td.setLast( new jccp.TickValue( 1, 150 ) );
        td.setLastSize( new jccp.TickValue( 1, 100 ) );
        td.setAskSize( new jccp.TickValue( 1, 500 ) );
        td.setBidSize( new jccp.TickValue( 1, 300 ) );

        NoDataToRegularAction.app().topDataHandler().process( td );
    }


    final NoDataToRegularAction owner_;
    final Contract2                   contract_;


}
