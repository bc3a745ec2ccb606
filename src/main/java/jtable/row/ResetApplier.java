/*
 * Calls ten disable methods on the given row, from volatility through extra, which covers
 * everything the single-feature appliers here can switch on. A feature added to RowItem needs its
 * disable call added here too.
 */
package jtable.row;

import jclient.RowItem;
import jclient.RowApplier;

/**
 * Stateless applier that turns every column feature off for one row, as when the row leaves the
 * table.
 */
final class ResetApplier implements RowApplier
{
  @Override
  public void apply(RowItem row)
  {
    row.disableVolatility();
    row.disableMAModel();
    row.disableFundamentals();
    row.disableIssuerFundamentals();
    row.disableMiscStats();
    row.disableModelColumn();
    row.disableSectionPosition();
    row.disableAccount();
    row.disableTrading();
    row.disableExtra();
  }
}
