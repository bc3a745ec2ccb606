/*
 * Copies a loaded chain config's pairs into the row model of the host's view, then notifies the
 * host and reloads the view's table. showChain always passes true for auto-resize; subclasses may
 * call applyConfig with false.
 */
package trader.option.data;

import belvalio.OptionTraderContent;

import trader.option.OptionChainHostApi;
import trader.option.chain.PredefinedChainConfig;
import trader.option.gui.OptionChainView;

/**
 * The data side of a window hosting an option chain: shows a loaded chain config in the host's
 * view (its call/put pairs in the view's rows) and sizes the table.
 */
public class OptionDataHandlerBase
{
  private final OptionChainHostApi host;
  private final OptionTraderContent content;

  protected OptionDataHandlerBase(OptionChainHostApi host, OptionTraderContent content)
  {
    this.host = host;
    this.content = content;
  }

  public OptionChainHostApi getHost()
  {
    return host;
  }

  public OptionTraderContent getContent()
  {
    return content;
  }

  /** Shows the chain config in the host's view. */
  public void showChain(PredefinedChainConfig chain)
  {
    applyConfig(chain, true);
  }

  /**
   * Replaces the view's rows by the pairs of the loaded chain, builds the table's columns for the
   * calls and the puts, then resizes them when autoResize is set. A chain not loaded yet changes
   * nothing.
   */
  protected void applyConfig(PredefinedChainConfig chain, boolean autoResize)
  {
    OptionChainView view = host.getView();
    // A host without a view, or a chain that is not loaded, leaves the rows as they are.
    if (view == null || !chain.isLoaded()) return;
    OptionPairTable rows = view.getRowModel();
    rows.reset();
    for (int i = 0; i < chain.getPairs().size(); i++) {
      rows.addPair(chain.getPairs().get(i), i, false, false);
    }
    // The host learns of the new rows before the table reloads its data model and resizes. A view
    // without a table still gets its rows updated.
    host.onRowsChanged();
    if (view.getTable() != null) {
      view.getTable().getDataModel().reload();
      view.getTable().executeAutoResize(autoResize);
    }
  }
}
