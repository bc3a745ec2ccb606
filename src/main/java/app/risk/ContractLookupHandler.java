/*
 * Builds a contract-details request for one symbol and sends it through the client application. It
 * then reports the first positive conId in the response back to the PacerController. The
 * constructor fills in the request, and sendRequest hands it to ClientApp with this handler as the
 * callback. process receives the choices later and passes the chosen id, or -1, to
 * PacerController.onConIdFound.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import jclient.ClientApp;
import jclient.ContractDetailsHandler;

import jfix.ContractRequest;
import jfix.SecType;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.SecDefResponse;

import jutils.ArrayUtils;

class ContractLookupHandler implements ContractDetailsHandler
{
    final PacerController owner;
    /**
     * The first valid conId found for the symbol
     */
    private int conId;

    /**
     * The original request
     */
    private ContractRequest request = new ContractRequest();

    public ContractLookupHandler(PacerController controller, String symbol, SecType type) {
        owner = controller;
        conId = -1;
        // Replaces the instance made by the field initializer, so each handler sends a request it
        // built itself.
        request = new ContractRequest();

        request.setSymbol(symbol);
        request.setRequestKind(2);

        if (DebugFlags.DEBUG){

        }else {
            request.setSecType(type);
            // With the debug flag off, options get the SMART exchange and return early; every
            // other path ends with BEST.
            if (type == SecType.OPT) {
                request.setExchange("SMART");
                return;
            }
        }

        request.setExchange("BEST");
    }

    @Override
    public void process(SecDefResponse results)
    {
        ChoiceList list = results.getChoices();

        if (DebugFlags.DEBUG){

        }else {
            // An empty response still reports -1 to the controller, so the caller can move on to
            // its next step.
            if (list.size() == 0)
            {
                ArrayUtils.warn("NO ASSET RETURNED for " + getSymbol());
                // no conId found - run next
                PacerController.onConIdFound(owner, conId, getSymbol());
                return;
            }
        }

        // choose first valid symbol
        for (int index = 0; index < list.size(); index++)
        {
            if (DebugFlags.DEBUG){
                return;
            }
            ContractDefinition def = list.get(index);
            int cid;
            // Definitions whose conId is zero or negative are skipped; for conIds [0, 1234, 5678]
            // the result is 1234.
            if ((cid = def.getConId()) > 0)
            {
                conId = cid;
                // run next
                break;
            }
        }
        // Reached after the break or after a full scan with no match; in the second case conId is
        // still -1.
        PacerController.onConIdFound(owner, conId, getSymbol());
    }

    public String getSymbol()
    {
        return request.getSymbol();
    }

    public void sendRequest()
    {
        // The response arrives later in process, through this handler.
        ClientApp.getInstance().requestContractDetails(request, this);
    }
}
