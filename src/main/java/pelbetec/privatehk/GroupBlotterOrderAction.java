/*
 * Concatenates the owner's first id, the id prefix, the second id, the prefix again and the
 * current trading tool id into one string, and sends it through the client as a raw FIX message.
 */
package pelbetec.privatehk;

import norrivio.attribs.TradingToolId;

import java.awt.Component;

import jclient.ClientApp;

import jfix.RawFixMessage;

class GroupBlotterOrderAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    GroupBlotterOrderAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        String prefix = SimulationMgr.accessIdPrefix(this.simulationMgr) + "";
        int firstId = SimulationMgr.accessFirstId(this.simulationMgr);
        int secondId = SimulationMgr.accessSecondId(this.simulationMgr);
        // For example, first id 1, prefix "|", second id 2 and tool id 7 give "1|2|7"; the empty
        // strings force string concatenation instead of numeric addition.
        String message = "" + firstId + "" + prefix + "" + secondId + "" + prefix + "" + TradingToolId.currentId() + "";
        client.sendFix(new RawFixMessage(message));
    }
}
