/*
 * Sparse table that uses the ACTIVITY_MONITOR font and keeps a reference to the
 * ActivityMonitorTable it was created for.
 */
package feature.activitymonitor.ui;

import feature.font.FontType;

import veldaren.table.sparse.SparseTable;
import veldaren.table.sparse.SparseTableModel;

class ActivityTableModel extends SparseTable {
   final ActivityMonitorTable owner;

   ActivityTableModel(ActivityMonitorTable owner, SparseTableModel model) {
      super(model);
      this.owner = owner;
   }

   @Override
   public FontType getFontType() {
      return FontType.ACTIVITY_MONITOR;
   }
}
