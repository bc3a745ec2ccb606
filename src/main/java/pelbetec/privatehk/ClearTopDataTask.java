/*
 * Runnable that asks the simulation manager to clear the top-of-book data held for one contract.
 */
package pelbetec.privatehk;

import jclient.Contract2;

class ClearTopDataTask implements Runnable
{
    ClearTopDataTask( ClearTopDataAction  owner,
                      Contract2           contract )
    {
        owner_ = owner;
        contract_ = contract;
    }


    public void run()
    {
        SimulationMgr.clearTopData( contract_ );
    }


    private final ClearTopDataAction  owner_;
    private final Contract2           contract_;
}
