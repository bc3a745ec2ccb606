/*
 * Passes the panel's table and row model to the chain logic, reading them from the panel on each
 * call. The host is returned unchanged for package code.
 */
package feature.optionchain.ui;

import trader.option.data.OptionPairTable;
import trader.option.gui.OptionChainTable;
import trader.option.gui.OptionChainView;

/** The option chain view of an OptionChainPanel, as its host hands it to the chain logic. */
class OptionChainViewAdapter implements OptionChainView {
  private final OptionChainPanel panel;
  private final OptionChainHost host;

  OptionChainViewAdapter(OptionChainPanel panel, OptionChainHost host) {
    this.panel = panel;
    this.host = host;
  }

  @Override
  public OptionChainTable getTable() {
    return panel.getTable();
  }

  @Override
  public OptionPairTable getRowModel() {
    return panel.getRowModel();
  }

  OptionChainHost getHost() {
    // The host given at construction.
    return host;
  }
}
