/*
 * Table model for one quote matrix page, built from a layout, that hands out a QuoteMatrixTable as
 * its view. It also listens to its own model events and, when one reports a change of the table's
 * structure, repaints the header so the joined column spans are drawn for the columns as they now
 * sit.
 */
package trader.quotematrix;

import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;

import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;
import jtable.layout.LayoutTableModel;

/**
 * One page of a quote matrix: its rows are the quotes, its columns come from the layout. The
 * page's table is a QuoteMatrixTable, whose header draws some pairs of columns as one span.
 */
public class QuoteMatrixPage extends LayoutTableModel
{
  private static final long serialVersionUID = 1L;

  public QuoteMatrixPage(Layout layout)
  {
    super(layout, ActiveOrdersMode.DEFAULT, false);
    addTableModelListener(new TableModelForwarder(this));
  }

  @Override
  public QuoteMatrixTable createTable()
  {
    return new QuoteMatrixTable(this);
  }

  /**
   * The header spans depend on which columns sit side by side, so a change of the columns
   * repaints the header.
   */
  void onTableChanged(TableModelEvent event)
  {
    // A TableModelEvent whose first row is HEADER_ROW means the structure changed; events about
    // row data return here without a repaint.
    if (event.getFirstRow() != TableModelEvent.HEADER_ROW) return;
    JTableHeader header = getTable().getTableHeader();
    if (header != null) {
      header.repaint();
    }
  }
}
