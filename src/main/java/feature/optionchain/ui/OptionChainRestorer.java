/*
 * Restores a saved option chain window when the restorer is called with its configuration. With
 * modeFlag 0, a restorable configuration gets a new ContentWindow titled Option Chain in the given
 * slot, which is handed to the app's window restorer; any other configuration is only logged.
 */
package feature.optionchain.ui;

import jclient.ContentWindow;

import belvalio.WindowConfiguration;

import jutils.ArrayUtils;

import trader.common.WindowSlot;
import trader.common.factory.ConfigurationListener;

class OptionChainRestorer implements ConfigurationListener {
  final OptionChainWindowManager owner;
  
  OptionChainRestorer(OptionChainWindowManager manager) {
    owner = manager;
  }

  @Override
  public void restore(WindowConfiguration i_config, WindowSlot i_slot) {
    if (OptionChainPanel.modeFlag == 0) {
      if (i_config.isRestorable()) {
        ContentWindow window = new ContentWindow(owner.getApp(), i_slot, "Option Chain");
        owner.getApp().getWindowRestorer().restoreWindow(window, i_config);
      } else {
        ArrayUtils.logInfo("Not restoring Option Chain");
      }
    }
  }
}
