/*
 * Callback for a contract lookup: on success it takes the contract from the response and runs the
 * feature permission simulation for it; on failure it shows a warning with the failure text.
 */
package pelbetec.privatehk;

import jclient.Contract2;
import jclient.selectmenu.SelectMenuHandle;

import jutils.ArrayUtils;
import jutils.Message;

/**
 * Hears the lookup of the symbol of the 'No data MD permissions' simulation: the contract found
 * loses the market data permissions of the exchange given (its own exchange when none is given,
 * for a generic security type).
 */
class NoDataPermissionHandler implements SelectMenuHandle {
    final SimulationMgr owner;
    final String secType;
    final String exchange;

    NoDataPermissionHandler(SimulationMgr owner, String secType, String exchange) {
        this.owner = owner;
        this.secType = secType;
        this.exchange = exchange;
    }

    @Override
    public void onSuccess(Message response) {
        // The answer is the contract response of the lookup, as NoDataPermissionCallback reads it.
        Contract2 contract = ((jfix.ContractResponse) response).contract();
        // Exchange and security type are upper-cased; for symbol IBM and secType "stk" the label
        // passed is "IBM STK".
        SimulationMgr.runFeaturePermission(contract, exchange.toUpperCase(), contract.getSymbol() + " " + secType.toUpperCase());
    }

    @Override
    public void onFailure(Object source, String text) {
        // Only a warning is shown; no permissions are changed on failure.
        ArrayUtils.warning("Simulation of 'No data MD permissions' failed:" + text);
    }
}
