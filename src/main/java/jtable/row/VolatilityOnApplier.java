/*
 * Applier that enables the volatility feature on each given row.
 */
package jtable.row;

import jclient.RowItem;
import jclient.RowApplier;

final class VolatilityOnApplier implements RowApplier
{
  @Override
  public void apply(RowItem row)
  {
    row.enableVolatility();
  }

}
