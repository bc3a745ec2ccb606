package trader.option.gui;

import java.awt.Dimension;

import belvalio.IContentProvider;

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
    this.twinModel = rowModel;
    this.dataModel = dataModel;
    this.contentProvider = contentProvider;
    columnLayout(layout);
  }

  public OptionTraderContext getContext()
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
      size = new Dimension(size.width, visibleRowCount * getRowHeight());
    }
    return size;
  }

  /**
   * The chain is one of the tables of a selection group: a selection made elsewhere in the
   * group drops this table's own.
   */
  public void clearSelectionAsPartTableGroup()
  {
    clearSelection();
  }
}
