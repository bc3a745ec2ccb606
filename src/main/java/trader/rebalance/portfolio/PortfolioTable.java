/*
 * Table over a rebalance view model that, when one row's market data changes, repaints only that
 * row, or the whole table when the row is not found.
 */
package trader.rebalance.portfolio;

import jclient.MarketDataRow;

import jtable.basic.TableView;

import trader.common.data.table.DataTable;

/**
 * The table of a rebalance window: the positions of the portfolio over a view model; a row whose
 * market data changed has its overline drawn again.
 */
public class PortfolioTable extends DataTable
{
  private static final long serialVersionUID = 1L;

  public PortfolioTable(TableView<?> view)
  {
    super();
    setModel(view);
  }

  /** Draws the row again with its new market data. */
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public void processOverlineChange(MarketDataRow row)
  {
    // indexOf gives the model position, or -1 when the view does not hold the row.
    int index = ((TableView) getView()).indexOf(row);
    if (index >= 0) {
      int viewRow = convertRowIndexToView(index);
      // The union of the first and last cell rectangles spans the full row in view order.
      repaint(getCellRect(viewRow, 0, true).union(getCellRect(viewRow, getColumnCount() - 1, true)));
    } else {
      repaint();
    }
  }
}
