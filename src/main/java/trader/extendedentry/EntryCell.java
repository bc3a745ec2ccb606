/*
 * Abstract base for an order entry inside a table row; each subclass must name a font type.
 */
package trader.extendedentry;

import feature.font.FontType;

import jtable.basic.TableView;

/**
 * An extended order entry shown for a row of a table (the spread builder's cell), and the font
 * type it is drawn with, which each kind of cell gives. The table's view and the entry's model it
 * is made with are not kept: nothing in the cell reads them (the subclass keeps what it needs).
 */
public abstract class EntryCell extends ExtendedEntryPanel
{
  private static final long serialVersionUID = 1L;

  /**
   * The implicit super() still runs, so the cell starts with the base panel's content panel and
   * click forwarding.
   */
  public EntryCell(TableView view, EntryModel model)
  {
  }

  /** The font type the cell is drawn with: each kind of cell (the spread builder's) names its own. */
  public abstract FontType getFontType();
}
