/*
 * Applier that enables the misc stats feature on each given row.
 */
package jtable.row;

import jclient.RowItem;
import jclient.RowApplier;

final class MiscStatsOnApplier implements RowApplier
{
  @Override
  public void apply(RowItem row)
  {
    row.enableMiscStats();
  }
}
