/*
 * Runs after the order's details asked for by the panel have come: it sets the toggle flag from
 * the details' level and then lays out and repaints the panel.
 */
package trader.extendedentry.attached;

import jclient.ClientPreferences;

import jutils.ToggleFlag;

/**
 * Runs once the order's details asked for by the panel's toggle-button check have come: the
 * flag follows the new detail level (below 4 keeps the button) and the panel is laid out again.
 */
class FlagCallback implements Runnable
{
  final AttachedEntryPanel panel;
  final ToggleFlag toggle;
  final ClientPreferences preferences;

  FlagCallback(AttachedEntryPanel panel, ToggleFlag toggle, ClientPreferences preferences)
  {
    this.panel = panel;
    this.toggle = toggle;
    this.preferences = preferences;
  }

  @Override
  public void run()
  {
    // The flag is true for any level below 4; e.g. level 3 sets it true, level 4 or more sets it
    // false.
    toggle.setFlag(4 > AttachedEntryPanel.entryOf(panel).getSelectionModel().getDetails().getLevel());
    // revalidate before repaint so the new layout, with or without the button, is painted.
    panel.revalidate();
    panel.repaint();
  }
}
