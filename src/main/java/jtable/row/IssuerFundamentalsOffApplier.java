/*
 * Applier that disables issuer fundamentals on each row it receives.
 */
package jtable.row;

import jclient.RowItem;
import jclient.RowApplier;

final class IssuerFundamentalsOffApplier implements RowApplier
{
  @Override
  public void apply(RowItem row)
  {
    row.disableIssuerFundamentals();
  }
}
