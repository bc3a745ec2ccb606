/*
 * Hotkey action that parses the fixed schedule string and sets the result as the trading schedule
 * of every stock contract in the client model. Contracts of other security types keep their
 * current schedule.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import cybezo.data.TradingSchedule;

import jfix.SecType;

/**
 * Assign a fixed test schedule to all stock contracts.
 */
class SetTestTimeZoneAction extends PrivateHotkeyAction {
	private final String TEST_STR = "TZ=PST;PE=20100503-DM~16:00;NE=20100503-AM~16:00;NV=20100422~16:00;ND=20100503-AM~16:00;PV=20100414-11:45;NA=20100414~16:00;PA=20100414-11:45;";
	private final TradingSchedule TEST = TradingSchedule.parse( TEST_STR);

	SetTestTimeZoneAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		for (Contract2 c : client().model().contracts() ) {
			if (c.secType() == SecType.STK) {
				// Parsed inside the loop, once for each stock contract.
				TradingSchedule sched = TradingSchedule.parse( TEST_STR);
				c.state().setSchedule( sched);
			}
		}
	}
}
