/*
 * Supplies option-chain logic whose primary, secondary and tertiary actions are all
 * Action2.DEFAULT_ACTION; the host API goes to the base class, while the concrete host and the
 * panel are kept in fields.
 */
package feature.optionchain.ui;

import trader.action.Action2;
import trader.option.OptionChainHostApi;
import trader.option.logic.OptionLogicBase;

class OptionChainLogic extends OptionLogicBase {
  final OptionChainPanel panel;
  final OptionChainHost host;
  
  OptionChainLogic(OptionChainHost i_host, OptionChainHostApi i_api, OptionChainPanel i_panel) {
    super(i_api);
    host = i_host;
    panel = i_panel;
  }

  @Override
  public Action2 getPrimaryAction() {
    return Action2.DEFAULT_ACTION;
  }

  @Override
  public Action2 getSecondaryAction() {
    return Action2.DEFAULT_ACTION;
  }

  @Override
  public Action2 getTertiaryAction() {
    return Action2.DEFAULT_ACTION;
  }

}
