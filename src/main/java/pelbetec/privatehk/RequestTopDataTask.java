/*
 * Runnable that asks the simulation manager for top-of-book data on one contract.
 */
package pelbetec.privatehk;

import jclient.Contract2;

class RequestTopDataTask implements Runnable
{
    RequestTopDataTask( CustomerMonitorTopDataAction  owner,
                        Contract2                contract )
    {
        owner_ = owner;
        contract_ = contract;
    }


    public void run()
    {
        SimulationMgr.requestTopData( contract_ );
    }


    private final CustomerMonitorTopDataAction  owner_;
    private final Contract2                contract_;
}
