package trader.extendedentry;

import feature.font.FontType;

import jtable.basic.TableView;

/**
 * An extended order entry shown for a row of a table (the spread builder's cell): it keeps the
 * table's view and the entry's model, and says which font type it is drawn with.
 */
public class EntryCell extends ExtendedEntryPanel
{
  private static final long serialVersionUID = 1L;

  private final TableView view;
  private final EntryModel model;

  public EntryCell(TableView view, EntryModel model)
  {
    this.view = view;
    this.model = model;
  }

  public TableView getView()
  {
    return view;
  }

  public EntryModel getModel()
  {
    return model;
  }

  /** The font type the cell is drawn with. */
  public FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }
}
