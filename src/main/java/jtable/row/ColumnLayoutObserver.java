/*
 * Observer that calls refresh on its ColumnFeatureSync for every notification, whatever the source
 * and argument.
 */
package jtable.row;

import java.util.Observable;
import java.util.Observer;

/**
 * Refreshes the feature sync when the columns of the host's layout change.
 */
final class ColumnLayoutObserver implements Observer
{
  private final ColumnFeatureSync sync;

  ColumnLayoutObserver(ColumnFeatureSync sync)
  {
    this.sync = sync;
  }

  @Override
  public void update(Observable source, Object arg)
  {
    sync.refresh();
  }
}
