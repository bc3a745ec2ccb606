/*
 * Tab-ready callback that casts the ready tab to OptionChainTabPanel, runs its onTabableReady, and
 * ignores errors.
 */
package feature.optionchain.ui;

import trader.tab.TabPanel;
import trader.tab.TabReadyCallback;

class TabReadyListener implements TabReadyCallback {
  final OptionChainWindowManager owner;
  
  TabReadyListener(OptionChainWindowManager manager) {
    owner = manager;
  }

  @Override
  public void onReady(TabPanel panel) {
    ((OptionChainTabPanel) panel).onTabableReady();
  }

  @Override
  public void onError(String action) {
    ;
  }
}
