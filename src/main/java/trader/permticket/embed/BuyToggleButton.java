/*
 * The selectable buy button of one OrderButtonPanel.
 */
package trader.permticket.embed;

import javax.swing.Action;

import veldaren.SelectableButton;

/**
 * The buy side toggle of the ticket; it paints no focus mark, as its toggled colour already
 * shows the chosen side.
 */
class BuyToggleButton extends SelectableButton
{
  final OrderButtonPanel owner;

  BuyToggleButton(OrderButtonPanel panel, Action action)
  {
    super(action);
    owner = panel;
  }

  @Override
  protected void configureButton()
  {
    // The property is set before super.configureButton runs, so it is already in place while the
    // superclass configures the button.
    putClientProperty(SUPPRESS_FOCUS_EFFECT, Boolean.TRUE);
    super.configureButton();
  }
}
