package trader.option.gui;

import trader.option.data.OptionPairTable;

/**
 * The view of an option chain: its table and the rows (call/put pairs) it shows.
 */
public interface OptionChainView
{
  /**
   * The table that shows the chain.
   */
  OptionChainTable getTable();

  /**
   * The pairs the table shows as rows.
   */
  OptionPairTable getRowModel();
}
