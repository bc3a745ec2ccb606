/*
 * Receives the outcome of a contract request and writes one line to the owning action's logger:
 * "REJECTED:" with the reason on error, or "ACCEPTED:" with the contract on success.
 */
package pelbetec.privatehk;

import jclient.Contract2;

import trader.common.data.ContractListener;

class AcceptanceListener implements ContractListener
{

    AcceptanceListener( AcceptanceReportAction owner )
    {
        owner_ = owner;
    }


    public void onError( String reason )
    {
        owner_.logger().log( "REJECTED: " + reason );
    }


    public void onContract( Contract2 contract )
    {
        owner_.logger().log( "ACCEPTED: " + contract );
    }


    private final AcceptanceReportAction owner_;

}
