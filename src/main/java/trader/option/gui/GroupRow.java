/*
 * Wraps a group's key contract as a row item whose own contract is that key, with an expanded flag
 * that starts as true.
 */
package trader.option.gui;

import jclient.Contract2;
import jclient.RowItem;

import jutils.ArrayUtils;

/**
 * The header row of a group of an option chain (e.g. one expiry or trading class): its key
 * contract, and whether its rows are shown (expanded).
 */
public class GroupRow extends RowItem
{
  private final Contract2 key;
  private boolean expanded = true;

  public GroupRow(Contract2 key)
  {
    super(null);
    this.key = key;
    setContract(key);
  }

  public Contract2 getKey()
  {
    return key;
  }

  /** Whether the group's options trade under a class of their own (not the symbol's). */
  public boolean hasClassifier()
  {
    // Example: trading class "ABC" with symbol "ABC", or an empty class, gives false; class "ABCW"
    // with symbol "ABC" gives true.
    return ArrayUtils.isNotEmpty(key.getTradingClass()) && !key.getTradingClass().equals(key.getSymbol());
  }

  public boolean isExpanded()
  {
    return expanded;
  }

  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
    // The row is refreshed on every call, even when the flag keeps its value.
    refresh();
  }
}
