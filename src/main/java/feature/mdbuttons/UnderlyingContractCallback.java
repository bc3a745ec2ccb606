/*
 * Handles the result of a lookup for an underlying contract. On success, it forwards the resolved
 * contract, the original request and the stored error to MdButtonsController.onUnderlyingContract
 * for its owner. On failure, it only logs a warning naming the contract, and the controller is not
 * called.
 */
package feature.mdbuttons;

import solleza.xml.QueryError;
import solleza.xml.RequestInfo;

import jclient.Contract;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;

class UnderlyingContractCallback
    implements ContractListener
{
    final RequestInfo request;
    final QueryError error;
    final Contract underlyingContract;
    final MdButtonsController owner;


    UnderlyingContractCallback(
        final MdButtonsController owner,
        final RequestInfo request,
        final QueryError error,
        final Contract underlyingContract)
    {
        super();
        this.owner = owner;
        this.request = request;
        this.error = error;
        this.underlyingContract = underlyingContract;
    }


    @Override
    public void onContract(final jclient.Contract2 contract)
    {
        MdButtonsController.onUnderlyingContract(owner, request, error, contract);
    }


    @Override
    public void onError(String errorMsg)
    {
        // The warning carries only the display name of the contract; errorMsg is not included.
        ArrayUtils.warning(
            "Could not get underlying contract for:"
            + underlyingContract.getDisplayName());
    }
}
