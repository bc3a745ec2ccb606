/*
 * Gives an option chain table a header bound to that table's column model and to the table itself,
 * and puts a fresh ChainHeaderUI back on every look-and-feel update.
 */
package trader.option.gui;

import javax.swing.table.JTableHeader;

/**
 * The column header of an option chain table, drawn by ChainHeaderUI in the font of the table
 * below it.
 */
class ChainTableHeader extends JTableHeader
{
  final OptionChainTable table;

  ChainTableHeader(OptionChainTable table)
  {
    super(table.getColumnModel());
    this.table = table;
    // The super constructor only takes the column model, so the table has to be set separately for
    // the header to resolve its columns and renderers.
    setTable(table);
  }

  /** Keeps the chain's header look across look-and-feel changes. */
  @Override
  public void updateUI()
  {
    setUI(new ChainHeaderUI(this));
  }
}
