/*
 * Contract data listener that never repaints directly. Each change only calls schedule on the
 * table model's throttler, and the contract argument is not read.
 */
package feature.tape.data;

import jclient.Contract2;
import jclient.ContractDataListener;

/**
 * A change of the price series of the tape's contract schedules a repaint of the rows.
 */
class SeriesEventListener implements ContractDataListener {

	final TapeTableModel owner;

	SeriesEventListener(TapeTableModel owner) {
		this.owner = owner;
	}

	@Override
	public void onDataChanged(Contract2 contract) {
		TapeTableModel.throttlerOf(owner).schedule();
	}
}
