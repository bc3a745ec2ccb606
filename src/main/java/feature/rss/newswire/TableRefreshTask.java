/*
 * Updates the owner's UI through NewswireTable.updateUi, then reconfigures the inner table and
 * invalidates it, so the next layout pass picks up the changes.
 */
package feature.rss.newswire;

import trader.common.ui.ProfilableJtsTable;

class TableRefreshTask implements Runnable {

  final NewswireTable owner;

  TableRefreshTask(NewswireTable o) {
    owner = o;
  }

  @Override
  public void run() {
    NewswireTable.updateUi(owner);
    ProfilableJtsTable jtable = owner.getTable();
    owner.configureTable(jtable);
    jtable.invalidate();
  }

}
