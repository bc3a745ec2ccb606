/*
 * Tab panel that creates its own SpreadController for the spread and hands it, with the content,
 * to TabPanel.
 */
package feature.spread.gui;

import belvalio.SpreadContent;

import feature.spread.Spread;
import feature.spread.SpreadController;

import trader.tab.TabPanel;

/** A spread page: the tab of one spread, saved as a SpreadContent. */
public class SpreadPanel extends TabPanel {
  private static final long serialVersionUID = 1L;

  public SpreadPanel(SpreadContent content, Spread spread) {
    super(content, new SpreadController(spread));
  }

  @Override
  public SpreadController getController() {
    // The cast relies on the base returning the controller this constructor passed in.
    return (SpreadController) super.getController();
  }
}
