/*
 * Each run tells the owning TapeTableModel's listeners that all row data changed, so every visible
 * row is drawn again.
 */
package feature.tape.data;

/**
 * Runs at most every 100 ms while the tape's prices change: the rows are repainted.
 */
class ThrottleTask implements Runnable {

  final TapeTableModel owner;

  ThrottleTask(TapeTableModel owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fireTableDataChanged();
  }
}
