/*
 * Passes every controller status, whether or not it is a tape event, to TapeTableModel's static
 * onTapeEventOf, which decides what to do with it.
 */
package feature.tape.data;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * Relays the tape controller's events to the table model.
 */
class TapeEventListener implements WintabStatusListener {

  final TapeTableModel owner;

  TapeEventListener(TapeTableModel owner) {
    this.owner = owner;
  }

  @Override
  public void onStatusChange(WintabStatus status) {
    TapeTableModel.onTapeEventOf(owner, status);
  }
}
