/*
 * Runnable that fires a full data-changed event on the table model, so every row is redrawn when
 * it runs.
 */
package feature.tape.data;

/**
 * Repaints every row of the table model (after a time zone change).
 */
class RefreshTask implements Runnable {

  final TapeTableModel owner;

  RefreshTask(TapeTableModel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fireTableDataChanged();
  }
}
