/*
 * Sorting model for the portfolio positions table. Its secondary comparator is a
 * ColumnRowComparator over the page model, and everything else is inherited from
 * SortingTableModel.
 */
package feature.activitymonitor.ui;

import jclient.PageTableModel;

import jcolumn.sort.ColumnRowComparator;
import jcolumn.sort.RowComparator;
import jcolumn.sort.SortingTableModel;

import jtable.basic.PageView;

class PortfolioPositionsSortModel extends SortingTableModel {
   final PortfolioPositionsTable table;

   PortfolioPositionsSortModel(PortfolioPositionsTable table, PageTableModel model, PageView view) {
      super(model, view);
      this.table = table;
   }

   @Override
   protected RowComparator createSecondaryComparator() {
      return new ColumnRowComparator(this.getPageModel());
   }
}
