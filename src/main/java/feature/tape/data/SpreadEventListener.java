/*
 * Record listener that calls schedule on the table model's throttler for any record change, the
 * same path SeriesEventListener uses. The event's contents are not read.
 */
package feature.tape.data;

import jclient.MarketEvent;
import jclient.record.RecordListener;

/**
 * A change of the tape's contract or spread record schedules a repaint of the rows.
 */
class SpreadEventListener extends RecordListener {

  final TapeTableModel owner;

  SpreadEventListener(TapeTableModel owner) {
    this.owner = owner;
  }

  @Override
  public void onRecordChanged(MarketEvent event) {
    TapeTableModel.throttlerOf(owner).schedule();
  }
}
