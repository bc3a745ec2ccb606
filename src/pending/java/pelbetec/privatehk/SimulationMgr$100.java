package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.ClientOrder;

import jfix.FixOrderState;
import jfix.RawFixMessage;

import pelbetec.selection.SelectionUtils;

import jutils.ArrayUtils;
import jutils.TradingTime;

class SimulationMgr$100 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgr$100(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        int flag = PrivateHotkeyAction.flag;
        ClientOrder order = SelectionUtils.selectedOrder(component);
        if(flag == 0) {
            if(order == null) {
                ArrayUtils.showMessage("");
                return;
            }

            order.prepareForSimulation();
        }

        order.setFixState(FixOrderState.O);
        ArrayUtils.showMessage("");
        String time = TradingTime.format(TradingTime.now());
        String firstMessage = "" + time + "" + order.contract().conid() + "" + order.orderId() + "" + order.side() + "" + order.quantity() + "" + order.price() + "" + order.quantity() + "" + order.account() + "" + time + "" + time + "" + time + "" + order.orderType() + "" + order.timeInForce() + "" + order.symbol() + "" + order.side() + "" + order.permId() + "" + order.orderId() + "" + order.exchange().code() + "" + time + "";
        client.sendFix(new RawFixMessage(firstMessage));
        ArrayUtils.sleep(1L);
        String secondTime = TradingTime.format(TradingTime.now());
        String secondMessage = "" + secondTime + "" + order.contract().conid() + "" + order.orderId() + "" + order.quantity() + "" + order.price() + "" + order.quantity() + "" + order.account() + "" + secondTime + "" + secondTime + "" + secondTime + "" + order.orderType() + "" + order.symbol() + "" + order.side() + "" + order.orderId() + "";
        client.sendFix(new RawFixMessage(secondMessage));
        ArrayUtils.sleep(1L);
        String thirdTime = TradingTime.format(TradingTime.now());
        String thirdMessage = "" + thirdTime + "" + order.contract().conid() + "" + order.orderId() + "" + order.side() + "" + order.quantity() + "" + order.price() + "" + order.account() + "" + thirdTime + "" + thirdTime + "" + thirdTime + "" + order.orderType() + "" + order.timeInForce() + "" + order.symbol() + "" + order.side() + "" + order.permId() + "" + order.orderId() + "" + order.exchange().code() + "" + thirdTime + "";
        client.sendFix(new RawFixMessage(thirdMessage));
        if(flag == 0) {
            return;
        }

        ArrayUtils.showMessage("");
    }
}
