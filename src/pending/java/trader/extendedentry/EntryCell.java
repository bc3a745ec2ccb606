package trader.extendedentry;

import feature.font.FontType;

import jtable.basic.TableView;

/**
 * An extended order entry shown for a row of a table (the spread builder's cell), and the font
 * type it is drawn with. The table's view and the entry's model it is made with are not kept:
 * nothing in the cell reads them (the subclass keeps what it needs).
 */
public class EntryCell extends ExtendedEntryPanel
{
  private static final long serialVersionUID = 1L;

  public EntryCell(TableView view, EntryModel model)
  {
  }

  /** The font type the cell is drawn with. */
  public FontType getFontType()
  {
    return FontType.ORDER_ENTRY;
  }
}
