/*
 * Action that rebuilds the combo view for the stock price spinner's value, doing nothing while the
 * spinner holds Double.MAX_VALUE, the no-value marker.
 */
package trader.option.combo;

import veldaren.SimpleAction;

class ComboRefreshAction extends SimpleAction
{
  final ComboPanel panel;
  final ComboInputPanel state;

  ComboRefreshAction(ComboInputPanel state, ComboPanel panel)
  {
    this.state = state;
    this.panel = panel;
  }

  @Override
  public void perform()
  {
    if (state.stockPriceSpinner.getDoubleValue() == Double.MAX_VALUE) return;

    ComboPanel.getComboView(state.parent).updateCombo(state.stockPriceSpinner.getDoubleValue());
  }
}
