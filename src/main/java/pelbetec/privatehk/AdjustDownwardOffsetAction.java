/*
 * Hotkey action that, for the grid's selected tradable contract, moves the price marker below the
 * active level of the current position record. The first level takes precedence, and the second
 * level is used only if the first is inactive or not above 3. It creates a price marker on the
 * contract if none exists, writes two of its slots, then commits the records. A null row, a null
 * contract or a non-tradable security type ends the call with no change.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;
import jclient.record.PositionRecord;

import feature.pm.PriceMarker;

class AdjustDownwardOffsetAction extends PrivateHotkeyAction {
	AdjustDownwardOffsetAction(String s) {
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
			// Levels of 3 or less are left alone, so the lowered value (level minus 2) is at least
			// 2; level 4 gives offsets 3 and 2.
			if (rec.firstLevel() > 3) {
				// don't set marker again if already set
				PriceMarker pm = contract.priceMarker();
				if (pm == null) {
					contract.setPriceMarker(new PriceMarker() );
				}
				contract.priceMarker().setSecond( contract.state().basePrice() );
				// Each slot gets two calls, one with the base price and one with an integer offset
				// from the level; for first level 10 the offsets passed are 9 and 8.
				contract.priceMarker().setSecond( rec.firstLevel() - 1);
				contract.priceMarker().setFourth( contract.state().basePrice() );
				contract.priceMarker().setFourth( rec.firstLevel() - 2);
				contract.records().commit();
				// Returning here keeps the second-level branch from running once the first level
				// was shifted.
				return;
			}
		}

		// otherwise shift the second level if it is active
		b = rec.isSecondActive();
		if (b) {
			// This uses the same floor of 3 as the first level, but it writes the first and third
			// slots and uses the last price instead of the base price.
			if (rec.secondLevel() > 3) {
				// don't set marker again if already set
				PriceMarker pm = contract.priceMarker();
				if (pm == null) {
					contract.setPriceMarker(new PriceMarker() );
				}
				contract.priceMarker().setFirst( contract.state().lastPrice() );
				contract.priceMarker().setFirst( rec.secondLevel() - 1);
				contract.priceMarker().setThird( contract.state().lastPrice() );
				contract.priceMarker().setThird( rec.secondLevel() - 2);
				contract.records().commit();
				return;
			}
		}
	}
}
