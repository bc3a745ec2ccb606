/*
 * Relays wintab view events to the tab's table: font changes, selection and deselection become
 * updateFont, activate and deactivate, and availability follows the shared client's wintab
 * setting.
 */
package feature.optionchain.ui;

import java.awt.Font;

import veldaren.wintab.WintabEmptyView;

class OptionChainWinTabHandler extends WintabEmptyView {
  final OptionChainTabPanel tab;
  
  OptionChainWinTabHandler(OptionChainTabPanel i_tab) {
    tab = i_tab;
  }

  @Override
  public void applyFont(Font font) {
    OptionChainTabPanel.getTable(tab).updateFont(font);
  }
  
  @Override
  public void onSelected() {
    OptionChainTabPanel.getTable(tab).activate();
  }
  
  @Override
  public void onDeselected() {
    OptionChainTabPanel.getTable(tab).deactivate();
  }
  
  @Override
  public boolean isAvailable() {
    return OptionChainTabPanel.getSharedClient().getWintabSettings().isEnabled();
  }
}
