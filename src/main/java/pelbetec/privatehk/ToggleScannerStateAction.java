package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.record.TickRecord;

import jfix.FixUtils;

import scanner.ScannerRow;

/**
 * Sets a test ask on the selected scanner row or, if its symbol is
 * flagged, a test bid.
 */
class ToggleScannerStateAction extends PrivateHotkeyAction {
	ToggleScannerStateAction(String s) {
		super(s);
	}

	@Override
	public void perform(ClientApp app, Component source) {
		// get selected row, make sure it's a scanner row
		RowItem ri = app.grid().selectedRow();
		// Also exits when nothing is selected, since instanceof is false for null.
		if ( !(ri instanceof ScannerRow) ) {
			return;
		}
		ScannerRow sr = (ScannerRow) ri;
		TickRecord tr = sr.contract().state().tickRecord();
		// Each branch refreshes the contract state so that the edited tick record shows.
		if (!FixUtils.isFlagged( sr.symbol() ) ) {
			tr.setAsk( 101, 1, "B");
			sr.contract().state().refresh();
		}
		else {
			tr.setBid( 99, 5, "B");
			sr.contract().state().refresh();
		}
	}
}
