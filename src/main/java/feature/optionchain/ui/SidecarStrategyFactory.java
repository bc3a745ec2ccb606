/*
 * Sidecar controller for one option chain controller: each sidecar frame it creates is an
 * OptionChainFrame built from the given tab model and that controller.
 */
package feature.optionchain.ui;

import feature.optionchain.OptionChainController;

import veldaren.sidecar.SidecarController;
import veldaren.sidecar.SidecarWindow2;

import trader.tab.TabModel;
import trader.tab.TabPanel;

final class SidecarStrategyFactory extends SidecarController {
  final OptionChainController content;
  
  SidecarStrategyFactory(OptionChainController controller) {
    content = controller;
  }
  
  @Override
  public SidecarWindow2 createSidecarFrame(TabModel model,
                                              TabPanel panel) {
    return new OptionChainFrame(model, content);
  }
}
