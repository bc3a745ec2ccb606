/*
 * Runnable that tells the owning listener's table model that all its data changed.
 */
package jalrotor.portfolio;

class TableRefreshTask implements Runnable
{
  final PositionUpdateListener owner;

  TableRefreshTask(PositionUpdateListener o)
  {
    this.owner =o;
  }

  @Override
  public void run()
  {
    this.owner.source.fireTableDataChanged();
  }
}
