/*
 * Holds the option trader context, the pair row model, the data model and the content provider of
 * a chain and shows the rows through the given column layout. It adds the chain's own behavior to
 * the generic layout table: a row-count height hint for the scroll pane, content-based column
 * widths whose limits subclasses set through overridable hooks, mirrored columns around the
 * middle, toggling strike sort and collection of the selected rows' items. The model getters
 * return the fixed instances given at construction.
 */
package trader.option.gui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import belvalio.IContentProvider;

import jclient.RowItem;

import jcolumn.Layout;

import jtable.layout.LayoutTable;

import trader.option.OptionTraderContext;
import trader.option.data.OptionChainTable2;
import trader.option.data.OptionPairTable;

/**
 * The table of an option chain: one row per call/put pair of the row model, with the columns of
 * the chain's layout; the option data comes from the data model.
 */
public class OptionChainTable extends LayoutTable
{
  private final OptionTraderContext context;
  private final OptionPairTable twinModel;
  private final OptionChainTable2 dataModel;
  private final IContentProvider contentProvider;
  /** Rows the table asks room for in its scroll pane; 0 for no preference. */
  private int visibleRowCount;

  public OptionChainTable(OptionTraderContext context, OptionPairTable rowModel, OptionChainTable2 dataModel,
      IContentProvider contentProvider, Layout layout)
  {
    super(rowModel);
    this.context = context;
    // The row model is kept as the pair table as well, so twinModel and dataTableModel return the
    // same object as the model handed to the superclass.
    this.twinModel = rowModel;
    this.dataModel = dataModel;
    this.contentProvider = contentProvider;
    columnLayout(layout);
  }

  public OptionTraderContext optionContext()
  {
    return context;
  }

  /**
   * The row model: the call/put pairs shown.
   */
  public OptionPairTable twinModel()
  {
    return twinModel;
  }

  /** The rows' model, read row by row (the same as twinModel). */
  public OptionPairTable dataTableModel()
  {
    return twinModel;
  }

  public OptionChainTable2 getDataModel()
  {
    return dataModel;
  }

  public IContentProvider getContentProvider()
  {
    return contentProvider;
  }

  public void setVisibleRowCount(int rows)
  {
    visibleRowCount = rows;
    revalidate();
  }

  @Override
  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension size = super.getPreferredScrollableViewportSize();
    if (visibleRowCount > 0) {
      // Only the height follows the row count: for example 10 rows of height 18 ask for 180
      // pixels, while the width is the superclass's.
      size = new Dimension(size.width, visibleRowCount * getRowHeight());
    }
    return size;
  }

  /**
   * With autoResize set, each column is made as wide as its header or its widest cell; otherwise
   * the widths are left as they are.
   */
  public void executeAutoResize(boolean autoResize)
  {
    // With autoResize false nothing changes, not even through the width hooks.
    if (!autoResize) return;
    for (int col = 0; col < getColumnCount(); col++) {
      if (!canAdjustWidth(col)) continue;
      TableColumn column = getColumnModel().getColumn(col);
      int width = 0;
      // A column's own header renderer wins; otherwise the header's default one is used, and with
      // no header at all the width starts at 0.
      TableCellRenderer header = column.getHeaderRenderer() != null ? column.getHeaderRenderer()
          : getTableHeader() == null ? null : getTableHeader().getDefaultRenderer();
      if (header != null) {
        // Row -1 is the usual way to ask a renderer for a header cell.
        width = header.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, -1, col)
            .getPreferredSize().width;
      }
      for (int row = 0; row < getRowCount(); row++) {
        // prepareRenderer fills the shared renderer for this cell, so the preferred width read
        // next is the one of this row's value.
        Component cell = prepareRenderer(getCellRenderer(row, col), row, col);
        width = Math.max(width, cell.getPreferredSize().width);
      }
      // Intercell spacing is added before the hook sees the width; for example a widest cell of 60
      // with spacing 1 gives 61.
      width = adjustedIdealWidth(col, width + getIntercellSpacing().width);
      // Narrowing is always applied; widening is skipped when canIncreaseWidth refuses the column,
      // which then keeps its width.
      if (width > column.getPreferredWidth() && !canIncreaseWidth(col)) continue;
      setAutoReSizeColumnWidth(col, width, autoResize);
    }
  }

  /** The width auto-resize gives the column, from its ideal (content) width. */
  public int adjustedIdealWidth(int col, int idealWidth)
  {
    return idealWidth;
  }

  /** Whether auto-resize may widen the column. */
  public boolean canIncreaseWidth(int col)
  {
    return true;
  }

  /** Whether auto-resize sets the column's width at all. */
  protected boolean canAdjustWidth(int col)
  {
    return true;
  }

  /** Whether the selected row is drawn without its border. */
  public boolean suppressSelectedBorder()
  {
    return false;
  }

  /** The column of the chain's strikes and expiries (the description column between calls and puts). */
  public boolean isDescriptionColumn(TableColumn column)
  {
    Object id = column == null ? null : column.getIdentifier();
    // The identifier, not the header text, decides; a null column or a column without a
    // DescriptionColumn identifier gives false.
    return id instanceof jcolumn.DescriptionColumn;
  }

  /** The column the user is dragging wider or narrower; null while none is. */
  public TableColumn getResizingColumn()
  {
    return getTableHeader() == null ? null : getTableHeader().getResizingColumn();
  }

  /** The column on the other side of the chain: calls and puts mirror each other around the middle. */
  public TableColumn getMirrorColumn(TableColumn column)
  {
    int index = getColumnModel().getColumnIndex(column.getIdentifier());
    // Positions are counted from both ends: with 9 columns, index 2 maps to 6 and the middle index
    // 4 maps to itself.
    return getColumnModel().getColumn(getColumnCount() - 1 - index);
  }

  /** The chain as its windows see it: its column layout (the option trader's). */
  public OptionChainTable facade()
  {
    return this;
  }

  public Layout getColumnLayout()
  {
    // Read from the context on each call rather than from the layout given to the constructor.
    return optionContext().getLayout();
  }

  /** Told when the left button is released over the table. */
  protected void onLeftMouseUp(java.awt.event.MouseEvent e)
  {
  }

  @Override
  protected void processMouseEvent(java.awt.event.MouseEvent e)
  {
    // The superclass delivers the event to listeners first, so onLeftMouseUp runs after the
    // table's own handling of the release.
    super.processMouseEvent(e);
    if (e.getID() == java.awt.event.MouseEvent.MOUSE_RELEASED && javax.swing.SwingUtilities.isLeftMouseButton(e)) {
      onLeftMouseUp(e);
    }
  }

  /**
   * Gives the column at the index its auto-resized width (the table lays columns out from their
   * preferred widths).
   */
  public void setAutoReSizeColumnWidth(int columnIndex, int width, boolean autoResize)
  {
    getColumnModel().getColumn(columnIndex).setPreferredWidth(width);
  }

  /**
   * The chain is one of the tables of a selection group: a selection made elsewhere in the
   * group drops this table's own.
   */
  public void clearSelectionAsPartTableGroup()
  {
    clearSelection();
  }

  /** Whether the last sort put the strikes in ascending order. */
  private boolean sortedAscending;

  /**
   * The description header was clicked: the rows are sorted by strike, ascending first, then the
   * other way round on each click.
   */
  public void onSort()
  {
    // The flag starts false, so the first call sorts ascending and each later call flips the
    // direction.
    sortedAscending = !sortedAscending;
    // A row without a contract sorts as strike 0, so in ascending order it comes before every
    // positive strike.
    java.util.Comparator<RowItem> byStrike = java.util.Comparator.comparingDouble(row -> row.getContract() == null ? 0 : row.getContract().getStrike());
    twinModel.sortRows(sortedAscending ? byStrike : byStrike.reversed());
  }

  // guess: the overline is the market-data strip the selected row shows; removing it drops the selection
  public void removeOverline()
  {
    clearSelection();
    repaint();
  }

  /** The row items of the selected rows, both sides of each. */
  public RowItem[] getSelectedDataRows()
  {
    java.util.List<RowItem> items = new java.util.ArrayList<RowItem>();
    for (int row : getSelectedRows()) {
      // Selected indexes are view indexes; converting them is needed whenever the view is sorted
      // or filtered.
      int modelRow = convertRowIndexToModel(row);
      // Only the first and the last model columns are read, the two sides of a pair; Math.max
      // keeps the index at 0 for a model with no columns.
      for (int column : new int[] { 0, Math.max(0, twinModel.getColumnCount() - 1) }) {
        RowItem item = twinModel.getCell(modelRow, column);
        // The contains check keeps an item once when both columns hold the same item, for example
        // in a one-column model.
        if (item != null && !items.contains(item)) items.add(item);
      }
    }
    // An empty array is returned when nothing is selected.
    return items.toArray(new RowItem[0]);
  }
}
