/*
 * Action that pushes the net price spinner's value onto the action panel's reference order, but
 * only when there is such an order, the combo contract is defined and the value passes
 * ArrayUtils.isValid.
 */
package trader.option.combo;

import jclient.SelectionModel;
import jclient.Contract2;

import veldaren.SimpleAction;

import jutils.ArrayUtils;

/**
 * Applies the entered price to the reference order.
 */
class ComboPriceAction extends SimpleAction
{
  final ComboPanel panel;
  final ComboInputPanel state;

  ComboPriceAction(ComboInputPanel state, ComboPanel panel)
  {
    this.state = state;
    this.panel = panel;
  }

  @Override
  public void perform()
  {
    // Double.MAX_VALUE in the spinner means no price entered and ends the action.
    if (state.netPriceSpinner.getDoubleValue() == Double.MAX_VALUE) return;

    SelectionModel referenceOrder = ComboPanel.getActionPanel(state.parent).getReferenceOrder();
    if(!SelectionModel.isMissing(referenceOrder) &&
      !Contract2.isUndefined(ComboPanel.getComboOf(state.parent)) &&
      ArrayUtils.isValid(state.netPriceSpinner.getDoubleValue()))
    {
      referenceOrder.applyPrice(state.netPriceSpinner.getDoubleValue());
    }
  }
}
