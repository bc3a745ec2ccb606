/*
 * Orders portfolio rows by comparing their main positions' account specs; equal specs compare as
 * equal.
 */
package jalrotor.portfolio;

import java.util.Comparator;

final class PositionComparator implements Comparator<PortfolioRow>
{
  @Override
  public int compare(PortfolioRow p1, PortfolioRow p2)
  {
    return PortfolioRow.getPositionOf(p1).getAccountSpec().compareTo(PortfolioRow.getPositionOf(p2).getAccountSpec());
  }
}
