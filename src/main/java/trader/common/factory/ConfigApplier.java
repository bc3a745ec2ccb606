/*
 * A configuration listener that passes each restore call, with its configuration and slot, to
 * ContentWindowFactory.restoreChartContentOf, together with the factory given at construction.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.WindowSlot;

class ConfigApplier implements ConfigurationListener {
  final ContentWindowFactory factory;
  
  ConfigApplier(ContentWindowFactory factory) {
    this.factory = factory;
  }
  
  @Override
  public void restore(final WindowConfiguration windowConfiguration, 
                                  final WindowSlot windowSlot) {
    ContentWindowFactory.restoreChartContentOf(factory, windowConfiguration, windowSlot);
  }

}
