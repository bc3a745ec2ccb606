/*
 * Hotkey action that, for the grid's selected tradable contract, writes a price-marker pair around
 * the active level of the current position record: one slot gets level minus 2 and the other level
 * plus 1. The first level wins if it is active and above 3; otherwise the second level is tried
 * under the same limit. The marker is created when absent. The first-level branch then refreshes
 * the contract state, while the second-level branch commits the records.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;
import jclient.record.PositionRecord;

import feature.pm.PriceMarker;

class AdjustUpwardOffsetAction extends PrivateHotkeyAction {
	AdjustUpwardOffsetAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		// get contract
		RowItem ri = app.grid().selectedRow();
		if (ri == null) {
			return;
		}
		Contract2 contract = ri.contract();
		if (contract == null) {
			return;
		}
		contract = ri.contract();
		if ( !contract.secType().isTradable() ) {
			return;
		}

		// shift the first level if it is active
		contract = ri.contract();
		PositionRecord rec = contract.records().current();
		boolean b = rec.isFirstActive();
		if (b) {
			if (rec.firstLevel() > 3) {
				// don't set marker again if already set
				PriceMarker pm = contract.priceMarker();
				if (pm == null) {
					contract.setPriceMarker(new PriceMarker() );
				}
				contract.priceMarker().setSecond( contract.state().basePrice() );
				// For first level 6 the second slot gets 4 and the fourth gets 7; a level of 3 or
				// less is skipped, so the lower offset is at least 2.
				contract.priceMarker().setSecond( rec.firstLevel() - 2);
				contract.priceMarker().setFourth( contract.state().basePrice() );
				contract.priceMarker().setFourth( rec.firstLevel() + 1);
				contract.state().refresh();
				// Returning prevents the second level from also being shifted.
				return;
			}
		}

		// otherwise shift the second level if it is active
		b = rec.isSecondActive();
		if (b) {
			if (rec.secondLevel() > 3) {
				// don't set marker again if already set
				PriceMarker pm = contract.priceMarker();
				if (pm == null) {
					contract.setPriceMarker(new PriceMarker() );
				}
				contract.priceMarker().setFirst( contract.state().lastPrice() );
				// This branch uses the last price instead of the base price; with second level 5
				// the offsets are 3 and 6.
				contract.priceMarker().setFirst( rec.secondLevel() - 2);
				contract.priceMarker().setThird( contract.state().lastPrice() );
				contract.priceMarker().setThird( rec.secondLevel() + 1);
				contract.records().commit();
				return;
			}
		}
	}
}
