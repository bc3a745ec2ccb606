/*
 * Takes the SLB availability of the first selection state of the component and builds a raw SLB
 * message from its conid, negated quantity and rate, followed by each offer's source, negated
 * quantity and rate. The message is handed to the client as an incoming message.
 */
package pelbetec.privatehk;

import feature.slb.SlbOffer;

import ia.SlbAvailability;

import java.awt.Component;
import java.util.Iterator;

import jclient.ClientApp;

import jfix.RawSlbMessage;

import jutils.ArrayUtils;

class NegativeSlbLotsAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    NegativeSlbLotsAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        int flag = PrivateHotkeyAction.flag;
        // With the shared flag at zero the push permission is required; any other flag value skips
        // the permission check.
        if(flag == 0 && !client.permissions().isSlbPushAllowed()) {
            return;
        }

        // the SLB availability of the selection the dialog was opened on
        pelbetec.selection.SelectionState[] states = getSelectionStates(component);
        // Only the first state is used; an empty array or a missing SLB info or availability shows
        // a hint and stops.
        if(states.length == 0 || states[0].getSlbInfo() == null || states[0].getSlbInfo().availability() == null) {
            ArrayUtils.showMessage("Select a row with SLB availability");
            return;
        }

        SlbAvailability availability = states[0].getSlbInfo().availability();
        int conid = availability.conid();
        int quantity = availability.quantity();
        double rate = availability.rate();
        // The quantity is negated, so an availability of 500 is written as -500 while the rate is
        // kept as it is.
        String message = "" + conid + "" + -quantity + "" + rate + "";
        Iterator iterator = availability.offers().iterator();
        while(iterator.hasNext()) {
            SlbOffer offer = (SlbOffer) iterator.next();
            String source = offer.source();
            int offerQuantity = offer.quantity();
            double offerRate = offer.rate();
            // Offers are appended in iterator order, each with its quantity negated the same way.
            message = message + "" + source + "" + -offerQuantity + "" + offerRate + "";
            // With a nonzero flag the method returns here after the first offer, before the
            // message is processed.
            if(flag != 0) {
                return;
            }
        }

        // handled as if the SLB feed had sent it
        client.processMessage(new RawSlbMessage(message));
    }
}
