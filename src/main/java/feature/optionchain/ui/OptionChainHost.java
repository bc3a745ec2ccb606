/*
 * Adapts an OptionChainPanel to OptionChainHostApi so that shared option-chain code can reach the
 * panel's config, controller, client and helpers. Most calls forward to panel.getConfig() or
 * panel.getController(); the data handler, selection handler, south panel and status popup come
 * through static accessors on OptionChainPanel. The constructor builds a view adapter and an
 * OptionChainLogic, and the host returns null or fixed values for the combo panel, data source,
 * settings panel and history support. It also subscribes the chain's contracts to the option model
 * when rows change, and shows or clears a status popup over the root pane.
 */
package feature.optionchain.ui;

import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractList;
import jclient.StatusPopup;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import elrelin.ChoiceList;

import belvalio.IContentProvider;
import belvalio.OptionTraderContent;

import veldaren.plaf.UiTheme;

import optionmodel.OptionModel;

import trader.action.ActionException;
import trader.action.TradeAction;
import jclient.record.DataSource;
import trader.common.hotkey.HotkeyTargetBase;
import trader.common.tag.LabelKeys;
import trader.option.OptionChainHostApi;
import trader.option.combo.ComboPanel;
import trader.option.data.OptionDataHandlerBase;
import trader.option.data.OptionPairTable;
import trader.option.data.OptionTraderConfig;
import feature.optionchain.OptionChainSettingsPanel;
import trader.option.gui.OptionChainView;
import trader.option.logic.OptionLogicBase;
import trader.option.logic.OptionLogicSettings;
import trader.tab.TabModel;
import trader.tab.TabPanel;

import obtator.trader.common.traverse.Traversable;
import obtator.trader.common.traverse.ComponentVisitor;

public class OptionChainHost implements OptionChainHostApi {

  private final OptionChainViewAdapter guiHolder;
  private final OptionLogicBase logic;
  final OptionChainPanel panel;
  
  /**
   * The view adapter and the logic are both built here with this host passed in; the logic
   * receives it twice, as the concrete host and as the API.
   */
  OptionChainHost(OptionChainPanel i_panel) {
    panel = i_panel;
    guiHolder = new OptionChainViewAdapter(i_panel, this);
      
    logic = new OptionChainLogic(this, this, i_panel);
  }

  @Override
  public JMenuItem getMenuItem(String action) {
    return panel.getConfig().getMenuItem(action);
  }

  @Override
  public TradeAction getAction(String i_name){
    return panel.getConfig().getAction(i_name);
  }

  @Override
  public Traversable createTraversal(Container i_parent, ComponentVisitor i_traversal_handler) {
    // Traversal is scoped to the single chain traversal label key.
    return panel.getConfig().createTraversal(i_parent, new String[]{LabelKeys.CHAIN_TRAVERSAL.getKey()}, i_traversal_handler);
  }

  @Override
  public ClientApp getClient() {
    return OptionChainPanel.getSharedClient();
  }

  @Override
  public OptionLogicBase getLogic() {
    return logic;
  }

  @Override
  public OptionDataHandlerBase getDataHandler() {
    // The data handler is held by the panel and looked up through OptionChainPanel on each call
    // rather than kept here.
    return OptionChainPanel.getStateController(panel);
  }

  @Override
  public ComboPanel getComboPanel() {
    return null;
  }

  @Override
  public OptionTraderConfig getConfig() {
    return panel.getConfig();
  }

  @Override
  public OptionTraderContent getContent() {
    return panel.getController().getContent();
  }

  @Override
  public IContentProvider getContentProvider() {
    return panel.getController();
  }

  @Override
  public HotkeyMgr getHotkeyMgr() {
    return panel.getController().getHotkeyManager();
  }

  @Override
  public HotkeyTargetBase getHotkeyTarget() {
    return panel.getController().getHotkeyTarget();
  }

  @Override
  public TransferHandler getTransferHandler() {
    return panel.getController().getTransferHandler();
  }

  @Override
  public DataSource getDataSource() {
    return null;
  }

  @Override
  public boolean isReady() {
    return OptionChainPanel.getStateController(panel).isReady();
  }

  @Override
  public OptionChainView getView() {
    return guiHolder;
  }

  @Override
  public OptionChainSettingsPanel getSettingsPanel() {
    return null;
  }

  @Override
  public TabModel getTabModel() {
    // Finds the nearest TabModel among the panel's Swing ancestors; null when the panel is not
    // inside one.
    return (TabModel)SwingUtilities.getAncestorOfClass(TabModel.class, panel);
  }

  @Override
  public void executeDefaultAction() throws ActionException {
    panel.getController().executeDefaultAction();
  }

  @Override
  public OptionLogicSettings getOptionLogicSettings() {
    return getClient().getOptionLogicSettings();
  }

  @Override
  public JComponent getComponent() {
    return panel;
  }

  @Override
  public boolean isActive() {
    return panel.getController().isActive();
  }

  @Override
  public TabPanel getTabPanel() {
    return panel.getController().getTabable();
  }

  @Override
  public Context getSelectionContext() {
    return panel.getController().getSelectionContext();
  }

  @Override
  public Layout getLayout() {
    return panel.getConfig().getLayout();
  }

  @Override
  public boolean supportsHistory() {
    
    // History is reported as unsupported here; isHistoryAllowed answers separately, from the south
    // panel.
    boolean ret_val = false;
    return ret_val;
  }

  @Override
  public void showSecondaryQuote(Contract2 contract, int side) {
  }

  @Override
  public void selectChoices(ChoiceList choices, boolean force) {
    panel.getController().selectChoices(choices, force);
  }

  @Override
  public boolean isOptionChain() {
    return true;
  }

  public Contract2 getCurrentWh() {
    // Reads the contract currently in the controller's symbol selector;
    // OptionChainWindowManager.findWindow compares this value to find a window already showing a
    // contract.
    return panel.getController().getSymbolSelector().getContract();
  }

  @Override
  public boolean isHistoryAllowed() {
    // With modeFlag 0 the result is the inverse of the south panel's selected state (selected
    // gives false, unselected gives true); any other modeFlag returns the state unchanged.
    boolean ret_val = OptionChainPanel.getSouthPanel(panel).isSelected();
    if (OptionChainPanel.modeFlag == 0) {
      ret_val = !ret_val;
    }
    return ret_val;
  }

  @Override
  public boolean isChainConfigEnabled() {
    // Precondition: the data handler has applied a config, since its getChainConfig returns null
    // before the first one.
    return OptionChainPanel.getStateController(panel).getChainConfig().isEnabled();
  }

  @Override
  public void onRowsChanged() {
	  // All of the work below happens only when modeFlag is 0.
	  if (OptionChainPanel.modeFlag == 0) {
      if (OptionModel.isEnabled()) {
        OptionPairTable rows = getView().getRowModel();
        ContractList clist = new ContractList();
        
        // The row model's pairs are copied into a fresh list and filtered with ContractList.ALL;
        // an empty result skips the subscription.
        rows.copyPairsTo(clist);        
        clist.filter(ContractList.ALL);
        if (OptionChainPanel.modeFlag == 0) {
          if (clist.size() > 0) {
            // This host is the subscriber, the same object that notifyModelChanged later
            // unsubscribes.
            OptionModel.getInstance().subscribe(clist, this, true);
          }
        }
      }
      // The selection handler is refreshed whether or not the option model is enabled.
      OptionChainPanel.getSelectionHandler(panel).refresh();        
	  }
  }

  @Override
  public void showStatus(String i_msg) {
    // With modeFlag 0, a null message clears the popup: it is destroyed and the stored reference
    // set to null, or the method returns at once if there is none.
    if (OptionChainPanel.modeFlag == 0) {
      if (i_msg == null) {
        if (OptionChainPanel.getPopup(panel) == null) {
          return;
        } else {
          OptionChainPanel.getPopup(panel).destroy();
          OptionChainPanel.setPopup(panel, null);
        }
      }
    }
    
    if (i_msg != null) {
      Container parent = OptionChainPanel.getPopup(panel);
      
      // With modeFlag 0, a popup already showing is destroyed first, and the new popup is anchored
      // to the panel's nearest JRootPane, with that root pane's parent as owner.
      if (OptionChainPanel.modeFlag == 0) {
        if (parent != null) {
          OptionChainPanel.getPopup(panel).destroy();
        }
        parent = SwingUtilities.getAncestorOfClass(JRootPane.class, panel);
      }

      JRootPane root_pane = (JRootPane) parent;
      // The new popup replaces the stored one and takes its color from the UI theme's status
      // color.
      OptionChainPanel.setPopup(panel, new StatusPopup(i_msg, 
        root_pane.getParent(), root_pane, UiTheme.getInstance().getStatusColor()));
    }
  }

  public void notifyModelChanged() {
    // Drops the subscription that onRowsChanged made with this host; done only when the option
    // model is enabled.
    if (OptionModel.isEnabled()) {
      OptionModel.getInstance().unsubscribe(this);
    }
  }
  
  /**
   * Precondition: contracts holds at least one entry, since only contracts[0] is set into the
   * symbol selector.
   */
  public void routeWh(Contract2[] contracts, boolean place_order) {
    // place_order is not used here
    panel.getController().getSymbolSelector().setContract(contracts[0]);   
  }

}
