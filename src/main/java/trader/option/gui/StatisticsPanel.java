/*
 * Builds a row table model with the layout's columns, fills it once with the source view's rows
 * and shows it in a StatisticsTable inside a scroll pane. Two listeners join the parts: one on
 * this model handles changed rows, one on the source handles rows leaving the source. The package
 * accessors let those listeners reach the model and the table; Rows.clearRow removes a row without
 * firing, so a caller must fire the deletion itself.
 */
package trader.option.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableColumnModel;

import belvalio.IContentProvider;

import jclient.RowItem;
import jclient.RowSource;

import jcolumn.Layout;

import jtable.basic.ColumnList;
import jtable.basic.RowTableModel;
import jtable.basic.TableView;

/**
 * The statistics of the option trader's rows: the rows of a source view, shown in the statistics
 * table with their market data lines (overlines). A changed row has its overline updated
 * (OverlineRowListener); a row deleted from the source leaves the statistics rows too
 * (TableRowsListener).
 */
class StatisticsPanel extends JPanel
{
  private static final long serialVersionUID = 1L;

  private final Rows table;
  private final StatisticsTable overlineTable;

  StatisticsPanel(TableView<RowItem> source, IContentProvider config, Layout layout, String panelName,
      RowSource rw, TableColumnModel colModel, int[] asc)
  {
    super(new BorderLayout());
    ColumnList columns = new ColumnList();
    // The columns are copied from the layout into a new list, so later changes to the layout's
    // list do not reach this model.
    columns.addAll(layout.getColumns());
    table = new Rows(columns);
    // The source's rows are copied once here, before any listener is attached, so this copy fires
    // no events.
    table.getRows().addAll(source.getRows());
    overlineTable = new StatisticsTable(this, config, layout, panelName, rw, colModel, asc);
    // The model is set after the table is built with its column model and sort order, replacing
    // whatever model the table had.
    overlineTable.setModel(table);
    table.addTableModelListener(new OverlineRowListener(this));
    source.addTableModelListener(new TableRowsListener(this));
    add(new JScrollPane(overlineTable), BorderLayout.CENTER);
  }

  static Rows getTable(StatisticsPanel panel)
  {
    return panel.table;
  }

  static StatisticsTable getOverlineTable(StatisticsPanel panel)
  {
    return panel.overlineTable;
  }

  /** The rows of the statistics table. */
  static class Rows extends RowTableModel<RowItem>
  {
    private static final long serialVersionUID = 1L;

    Rows(ColumnList columns)
    {
      super(columns);
    }

    /** The row at the index; null when there is none. */
    RowItem rowAt(int index)
    {
      return getRow(index);
    }

    /** Takes the row at the index out; the caller fires the deletion. */
    void clearRow(int index)
    {
      // Nothing is fired here; the index must be in range for the rows list.
      getRows().remove(index);
    }
  }
}
