/*
 * Hotkey action that resets the price marker of the grid's selected tradable contract to one below
 * the active level of the current position record. The first level is used if it is active and
 * above 3, otherwise the second under the same limit. The paired slot receives -1.0 and 0 instead
 * of an offset. The marker is created if missing, and the records are committed before returning.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;
import jclient.record.PositionRecord;

import feature.pm.PriceMarker;

class ResetAdjustmentAction extends PrivateHotkeyAction {
	ResetAdjustmentAction(String s) {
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
				// For first level 8 the offset is 7; with the floor of 3 the offset is always at
				// least 3.
				contract.priceMarker().setSecond( rec.firstLevel() - 1);
				contract.priceMarker().setFourth( -1.0);
				contract.priceMarker().setFourth( 0);
				contract.records().commit();
				// Returning skips the second-level branch once the first level has been reset.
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
				// This branch writes the first and third slots and uses the last price rather than
				// the base price.
				contract.priceMarker().setFirst( contract.state().lastPrice() );
				contract.priceMarker().setFirst( rec.secondLevel() - 1);
				contract.priceMarker().setThird( -1.0);
				contract.priceMarker().setThird( 0);
				contract.records().commit();
				return;
			}
		}
	}
}
