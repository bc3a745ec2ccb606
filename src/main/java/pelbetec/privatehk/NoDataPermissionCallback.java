/*
 * Callback for a contract lookup that, once the lookup succeeds, runs the simulation manager's
 * no-data permission feature for the found contract.
 */
package pelbetec.privatehk;

import jclient.selectmenu.SelectMenuHandle;

import jutils.ArrayUtils;
import jutils.Message;

class NoDataPermissionCallback implements SelectMenuHandle
{

    NoDataPermissionCallback( SimulationMgr sim,
                              String            exchange,
                              String            symbol )
    {
        sim_ = sim;
        exchange_ = exchange;
        symbol_ = symbol;
    }


    public void onFailure( Object base, String text )
    {
        // On failure nothing is simulated; only a warning carrying the failure text is raised.
        ArrayUtils.warning( "Simulation of 'No data MD permissions' failed:" + text );
    }


    public void onSuccess( Message data_base )
    {
        // The response must be a jfix.ContractResponse, or the cast throws ClassCastException.
        // Exchange and symbol are upper-cased before use, so "abc" becomes "ABC".
        SimulationMgr.runFeaturePermission( ((jfix.ContractResponse)data_base).contract(),
                                                exchange_.toUpperCase(),
                                                symbol_.toUpperCase() );
    }


    private final SimulationMgr sim_;
    private final String            exchange_;
    private final String            symbol_;

}
