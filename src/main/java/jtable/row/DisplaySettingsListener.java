/*
 * Config listener that calls refresh on its ColumnFeatureSync on every configuration change,
 * whatever changed.
 */
package jtable.row;

import trader.configuration.ConfigChangeListener;

/**
 * Refreshes the feature sync when the display settings change.
 */
final class DisplaySettingsListener implements ConfigChangeListener
{
  private final ColumnFeatureSync sync;

  DisplaySettingsListener(ColumnFeatureSync sync)
  {
    this.sync = sync;
  }

  @Override
  public void configurationChanged()
  {
    sync.refresh();
  }
}
