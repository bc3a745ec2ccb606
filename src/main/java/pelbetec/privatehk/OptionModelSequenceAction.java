/*
 * Reads a conid and an optional maximum interval from the label, requests contract details for
 * that conid on SMART and hands the answer to a ContractResolver that carries this action and the
 * interval.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;


import jutils.ArrayUtils;

class OptionModelSequenceAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    OptionModelSequenceAction(SimulationMgr owner, String label) {
        this.owner = owner;
        super(label);
    }

    @Override
    public void perform(ClientApp session, Component targetComponent) {
        // An empty label only logs the usage text.
        if (ArrayUtils.isEmpty(getLabel())) {
            getHandler().log("Please enter conid of the SMART option or [conid];[max-interval]");
            return;
        }
        // Tokens are split on semicolons, so "123;500" gives conid 123 and interval 500; tokens
        // after the second are ignored.
        StringTokenizer st = new StringTokenizer(getLabel(), ";");
        // This part has no catch, so a non-numeric conid or interval throws out of perform.
        int conid = Integer.parseInt(st.nextToken());
        // The default is 1000 when only a conid is given; "123;500" gives 500.
        int maxInterval = 1000;
        if (st.hasMoreTokens()) {
            maxInterval = Integer.parseInt(st.nextToken());
        }
        // The details request always uses the SMART exchange.
        jfix.LookupRequest request = new jfix.LookupRequest();
        request.setConId(conid);
        request.setExchange("SMART");
        // The request only sets conid and exchange; the resolver receives the interval that was
        // parsed.
        getApp().requestContractDetails(request, new ContractResolver(this, maxInterval));
    }

    /**
     * Gives static access to getApp() for callers that have no instance.
     */
    static ClientApp currentApp() {
        return getApp();
    }
}
