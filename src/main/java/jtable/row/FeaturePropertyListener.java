/*
 * Property listener that calls refresh on its ColumnFeatureSync for every event.
 */
package jtable.row;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Refreshes the feature sync when a client property (such as a feature switch) changes.
 */
final class FeaturePropertyListener implements PropertyChangeListener
{
  private final ColumnFeatureSync sync;

  FeaturePropertyListener(ColumnFeatureSync sync)
  {
    this.sync = sync;
  }

  @Override
  public void propertyChange(PropertyChangeEvent event)
  {
    // The event's property name is not checked, so any property change triggers a refresh.
    sync.refresh();
  }
}
