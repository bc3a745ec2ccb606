/*
 * Calls enableFundamentals on each row handed to it; it has no fields, so one instance serves all
 * rows.
 */
package jtable.row;

import jclient.RowItem;
import jclient.RowApplier;

/**
 * Stateless applier that turns fundamentals on for one row.
 */
final class FundamentalsOnApplier implements RowApplier
{
  @Override
  public void apply(RowItem row)
  {
    row.enableFundamentals();
  }
}
