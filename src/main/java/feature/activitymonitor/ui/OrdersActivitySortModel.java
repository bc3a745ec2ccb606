/*
 * Sorting model for the orders activity table. Columns are looked up by id in the ORDERS catalog,
 * sort keys come from OrdersSortKeyProvider, and row order comes from OrdersRowComparator over the
 * page model. loadState has an empty body.
 */
package feature.activitymonitor.ui;

import javax.swing.SwingUtilities;

import jclient.PageTableModel;

import jcolumn.Column;
import jcolumn.ColumnCatalog;
import jcolumn.sort.RowComparator;
import jcolumn.sort.SortKeyProvider;
import jcolumn.sort.SortingTableModel;

import jtable.basic.PageView;

public final class OrdersActivitySortModel extends SortingTableModel {
   final OrdersActivityTable table;

   OrdersActivitySortModel(OrdersActivityTable table, PageTableModel model, PageView view) {
      super(model, view);
      this.table = table;
   }

   @Override
   public void loadState() {
   }

   @Override
   protected Column columnForId(int id) {
      return ColumnCatalog.ORDERS.columns().byId(id);
   }

   /** The orders catalog's column with the id. */
   Column columnFor(int id) {
      return columnForId(id);
   }

   @Override
   protected SortKeyProvider createKeyProvider() {
      return new OrdersSortKeyProvider(this.getPageModel());
   }

   @Override
   public void sort() {
      super.sort();
      // The table's refresh task is posted with invokeLater, so it runs after the current event,
      // once sorting has finished.
      SwingUtilities.invokeLater(OrdersActivityTable.getRefreshTask(this.table));
   }

   @Override
   protected RowComparator createComparator() {
      return new OrdersRowComparator(this, this.getPageModel());
   }
}
