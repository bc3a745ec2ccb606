/*
 * Runnable that fires a full data-changed event on the ActivityMonitorTable's sparse model. While
 * that model is null, it does nothing.
 */
package feature.activitymonitor.ui;

import veldaren.table.sparse.SparseTableModel;

class TableRefreshTask2 implements Runnable {
   final ActivityMonitorTable table;

   TableRefreshTask2(ActivityMonitorTable table) {
      this.table = table;
   }

   @Override
   public void run() {
      SparseTableModel model = ActivityMonitorTable.getTableModel(this.table);
      if (ActivityMonitorPanel.state == 0) {
         if (model == null) {
            return;
         }
         model = ActivityMonitorTable.getTableModel(this.table);
      }
      model.fireTableDataChanged();
   }
}
