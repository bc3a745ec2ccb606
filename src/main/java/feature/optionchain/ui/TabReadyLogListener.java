/*
 * Tab-ready callback that runs onTabableReady on the ready OptionChainTabPanel and passes any
 * reported error text to ArrayUtils.logError, whereas TabReadyListener ignores it.
 */
package feature.optionchain.ui;

import jutils.ArrayUtils;

import trader.tab.TabPanel;
import trader.tab.TabReadyCallback;

class TabReadyLogListener implements TabReadyCallback {
  final OptionChainWindowManager owner;
  
  TabReadyLogListener(OptionChainWindowManager manager) {
    owner = manager;
  }

  @Override
  public void onReady(TabPanel panel) {
    ((OptionChainTabPanel) panel).onTabableReady();
  }

  @Override
  public void onError(String action) {
    ArrayUtils.logError(action);
  }
}
