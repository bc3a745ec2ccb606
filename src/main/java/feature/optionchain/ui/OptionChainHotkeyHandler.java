/*
 * Serves as the hotkey target for one option chain, getting its selection context, frame, hotkey
 * manager and columns from the chain controller. It declines to handle or transfer selections and
 * has no page model. Orders it creates are given option-chain defaults and the order-entry editor
 * before the base class builds them, and handleSelection routes selected contracts back to the
 * controller.
 */
package feature.optionchain.ui;

import feature.optionchain.OptionChainController;

import javax.swing.JFrame;

import jclient.Contract2;
import jclient.OrderCreator;
import jclient.PageTableModel;

import jcolumn.Columns;

import jfix.FixContext;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionGroup;
import pelbetec.selection.SelectionState;
import pelbetec.selection.SelectionList;

import belvalio.NamedDefaultKey;

import trader.common.hotkey.HotkeyTargetBase;
import trader.order.EditorType;
import trader.order.OrderContext;
import trader.order.OrderDefaults;

public class OptionChainHotkeyHandler extends HotkeyTargetBase {
  private final OptionChainController chain;
  
  public OptionChainController getChain() {
    return chain;
  }

  @Override
  public Context getContext() {
    return chain.getSelectionContext();
  }
  
  @Override
  public Context getFocusContext() {
    // The focus context is the same selection context that getContext returns.
    return chain.getSelectionContext();
  }

  @Override
  public JFrame getFrame() {
    return chain.getTabable().getFrame();
  }

  @Override
  public void release() {
  }

  @Override
  public HotkeyMgr getHotkeyMgr() {
    return chain.getHotkeyManager();
  }

  @Override
  public Columns getColumns() {
    return chain.getConfig().getColumns();
  }

  @Override
  public boolean canHandle(SelectionState[] states) {
    return false;
  }

  @Override
  public boolean canTransfer(SelectionState[] states) {
    return false;
  }

  @Override
  public PageTableModel getPageModel() {
    return null;
  }

  @Override
  public void createOrder(OrderCreator creator, NamedDefaultKey type, Contract2 contract, OrderContext context) {
    // Defaults and editor type are set on the creator before the base call, so the base
    // createOrder works with them.
    creator.setDefaults(OrderDefaults.OPTION_CHAIN);
    creator.setEditorType(EditorType.ORDER_ENTRY);
    
    super.createOrder(creator, type, contract, context);    
  }

  public OptionChainHotkeyHandler(OptionChainController i_chain) {
    // The base class gets the same option-chain defaults that createOrder sets on each creator.
    super(OrderDefaults.OPTION_CHAIN);
    
    chain = i_chain;
  }

  public void handleSelection(SelectionList stateList,
                                          FixContext fix,
                                          SelectionGroup selection) {
    
    for (SelectionState item : stateList) {
      // Entries with an empty contract are skipped.
      if (!Contract2.isEmpty(item.getContract())) {
        chain.selectContract(item.getContract(), fix, selection);
      }
      // With a nonzero modeFlag the loop stops after the first entry, whether or not it had a
      // contract; with 0 every entry is routed, in list order.
      if (OptionChainPanel.modeFlag != 0) {
        break;
      }
    }
  }
}
