/*
 * An action that takes its text from the ActionGroup and its icon from the ButtonConfig; when it
 * fires, it asks the panel to apply the default order and only when that returns false passes the
 * same event to the panel's configured action.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.ActionGroup;
import trader.common.ButtonConfig;

/**
 * The rapid order button in the title of an option trader chain: it applies the chain's default
 * order; when none is set or found, the action configured for the chain runs instead.
 */
class RapidAction extends TradeAction
{
  private static final long serialVersionUID = 1L;

  final OptionChainPanel panel;

  RapidAction(OptionChainPanel panel, ActionGroup label, ButtonConfig icon)
  {
    super(label.text(), icon);
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (!panel.applyDefaultOrder()) {
      panel.fireConfiguredAction(e);
    }
  }
}
