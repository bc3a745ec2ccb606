package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.OrderRow;
import jclient.SelectionModel;
import jclient.QuoteRow;

import jfix.FixChars;
import jfix.RawFixMessage;

import jutils.TradingTime;

class SimulationMgr$106 extends PrivateHotkeyAction {
    final SimulationMgr simulationMgr;

    SimulationMgr$106(final SimulationMgr simulationMgr, final String name) {
        super(name);
        this.simulationMgr = simulationMgr;
    }

    @Override
    public void perform(ClientApp client, Component component) {
        int flag = PrivateHotkeyAction.flag;
        for(QuoteRow row : client.quoteRows().all()) {
            if(flag == 0) {
                if(!row.isActive() || row.order() == null) {
                    continue;
                }

                this.console().print("" + row.symbol() + " " + row.displayName(true));
            }

            SelectionModel order = ((OrderRow) row).order();
            String time = TradingTime.format(TradingTime.now());
            String message = "" + time + "" + order.getContract().conid() + "" + order.permId() + "" + '0' + "" + '4' + "" + time + "" + "";
            currentClient().fixConnection().send(new RawFixMessage(message.replace('_', FixChars.SEPARATOR)));
            if(flag != 0) {
                break;
            }
        }
    }
}
