/*
 * Rebuilds an FX panel from saved content, hands it to the tab location, and keeps it so callers
 * can reach it through getPanel.
 */
package feature.fx;

import belvalio.FxContent;

import feature.fx.gui.FxPanel;

import trader.tab.TabModel;

/** Restores a saved FX page: makes its panel from the content's cells and adds it to the frame. */
public class FxContentLoader {
  private final FxPanel panel;

  // guess: the first argument is the page's owner (callers pass null)
  public FxContentLoader(Object owner, TabModel location, FxContent content) {
    panel = new FxPanel(content);
    // A null location leaves the panel built but not placed in any tab.
    if (location != null) {
      location.addTab(panel);
    }
  }

  public FxPanel getPanel() {
    return panel;
  }
}
