/*
 * Puts the selected order into state O and sends three raw FIX messages in a row for it, each
 * built from the order's fields and a fresh trading-time timestamp. With the shared flag at zero
 * an order must be selected and is prepared for simulation first. The three messages differ in
 * which fields they carry.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.SelectionModel;

import jfix.FixOrderState;
import jfix.RawFixMessage;

import pelbetec.selection.SelectionUtils;

import jutils.ArrayUtils;
import jutils.TradingTime;

class OddOrderMessageSequenceAction extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    OddOrderMessageSequenceAction(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        int flag = PrivateHotkeyAction.flag;
        SelectionModel order = SelectionUtils.selectedOrder(component);
        // The flag gates the selection check and the preparation; only with flag zero does a
        // missing order stop the action.
        if(flag == 0) {
            if(order == null) {
                ArrayUtils.showMessage("");
                return;
            }

            order.prepareForSimulation();
        }

        order.setState(FixOrderState.O);
        ArrayUtils.showMessage("");
        String time = TradingTime.format(TradingTime.now());
        // Carries the order fields plus several copies of one timestamp; the quantity appears
        // twice and the side, order id and time appear at both ends.
        String firstMessage = "" + time + "" + order.getContract().conid() + "" + order.getOrderId() + "" + order.getSide() + "" + order.getQuantity() + "" + order.getPrice() + "" + order.getQuantity() + "" + order.account() + "" + time + "" + time + "" + time + "" + order.orderType() + "" + order.getTif() + "" + order.getSymbol() + "" + order.getSide() + "" + order.permId() + "" + order.getOrderId() + "" + order.getExchange() + "" + time + "";
        client.sendFix(new RawFixMessage(firstMessage));
        // The pause between sends means the next timestamp is read anew for each message.
        ArrayUtils.sleep(1L);
        String secondTime = TradingTime.format(TradingTime.now());
        // Unlike the first, this one carries no time-in-force, perm id or exchange, and the side
        // only once.
        String secondMessage = "" + secondTime + "" + order.getContract().conid() + "" + order.getOrderId() + "" + order.getQuantity() + "" + order.getPrice() + "" + order.getQuantity() + "" + order.account() + "" + secondTime + "" + secondTime + "" + secondTime + "" + order.orderType() + "" + order.getSymbol() + "" + order.getSide() + "" + order.getOrderId() + "";
        client.sendFix(new RawFixMessage(secondMessage));
        ArrayUtils.sleep(1L);
        String thirdTime = TradingTime.format(TradingTime.now());
        // Same fields as the first message except the second copy of the quantity.
        String thirdMessage = "" + thirdTime + "" + order.getContract().conid() + "" + order.getOrderId() + "" + order.getSide() + "" + order.getQuantity() + "" + order.getPrice() + "" + order.account() + "" + thirdTime + "" + thirdTime + "" + thirdTime + "" + order.orderType() + "" + order.getTif() + "" + order.getSymbol() + "" + order.getSide() + "" + order.permId() + "" + order.getOrderId() + "" + order.getExchange() + "" + thirdTime + "";
        client.sendFix(new RawFixMessage(thirdMessage));
        // With flag zero the action ends here without showing the closing message.
        if(flag == 0) {
            return;
        }

        ArrayUtils.showMessage("");
    }
}
