/*
 * Binds a factory and one WindowSlot, so each apply call restores chart content for the given
 * configuration into that same slot through ContentWindowFactory.restoreChartContentOf.
 */
package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.WindowSlot;

class ConfigCallbackAdapter implements WindowConfigCallback {
  final ContentWindowFactory factory;
  final WindowSlot configuration;
  
  ConfigCallbackAdapter(ContentWindowFactory factory, WindowSlot configuration) {
    this.factory = factory;
    this.configuration = configuration;
  }
  
  @Override
  public void apply(WindowConfiguration wc) {
    ContentWindowFactory.restoreChartContentOf(factory, wc, configuration);
  }

}
