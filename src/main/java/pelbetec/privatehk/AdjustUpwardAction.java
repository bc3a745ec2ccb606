/*
 * Hotkey action that raises the price marker for the grid's selected tradable contract to two
 * above the active level of the current position record, with no lower limit on the level. When
 * the first level is active, it writes the second slot and passes -1.0 and 0 to the fourth.
 * Otherwise, if the second level is active, it does the same with the first and third slots using
 * the last price. The marker is created if missing and the records are committed afterward.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.RowItem;
import jclient.record.PositionRecord;

import feature.pm.PriceMarker;

class AdjustUpwardAction extends PrivateHotkeyAction {
	AdjustUpwardAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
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

		contract = ri.contract();
		PositionRecord rec = contract.records().current();
		boolean b = rec.isFirstActive();
		if (b) {
			PriceMarker pm = contract.priceMarker();
			if (pm == null) {
				contract.setPriceMarker(new PriceMarker() );
			}
			contract.priceMarker().setSecond( contract.state().basePrice() );
			// For first level 5 the offset passed is 7.
			contract.priceMarker().setSecond( rec.firstLevel() + 2);
			contract.priceMarker().setFourth( -1.0);
			contract.priceMarker().setFourth( 0);
			contract.records().commit();
			// Returning keeps the second level untouched when the first was adjusted.
			return;
		}
		b = rec.isSecondActive();
		if (b) {
			PriceMarker pm = contract.priceMarker();
			if (pm == null) {
				contract.setPriceMarker(new PriceMarker() );
			}
			contract.priceMarker().setFirst( contract.state().lastPrice() );
			contract.priceMarker().setFirst( rec.secondLevel() + 2);
			contract.priceMarker().setThird( -1.0);
			contract.priceMarker().setThird( 0);
			contract.records().commit();
		}
	}
}
