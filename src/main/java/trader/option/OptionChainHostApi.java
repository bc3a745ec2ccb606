/*
 * Lists what the option chain logic and data handler get from the window hosting the chain: its
 * client, configuration, content and content provider, logic and data handler, views, tabs, layout
 * and selection context, actions and menu items, hotkeys, transfer handler and data source. The
 * rest are flags the host answers (ready, active, whether it is an option chain, whether history
 * and chain configuration are allowed) and requests it carries out, such as showing a status text
 * or a secondary quote, selecting choices, running the default action and reacting to changed
 * rows.
 */
package trader.option;

import java.awt.Container;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.TransferHandler;
import jclient.ClientApp;
import jclient.Contract2;
import jcolumn.Layout;
import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import elrelin.ChoiceList;
import belvalio.IContentProvider;
import belvalio.OptionTraderContent;
import trader.action.ActionException;
import trader.action.TradeAction;
import jclient.record.DataSource;
import trader.common.hotkey.HotkeyHandler;
import trader.option.combo.ComboPanel;
import trader.option.data.OptionDataHandlerBase;
import trader.option.data.OptionTraderConfig;
import feature.optionchain.OptionChainSettingsPanel;
import trader.option.gui.OptionChainView;
import trader.option.logic.OptionLogicBase;
import trader.option.logic.OptionLogicSettings;
import trader.tab.TabModel;
import trader.tab.TabPanel;
import obtator.trader.common.traverse.Traversable;
import obtator.trader.common.traverse.ComponentVisitor;

/**
 * What the option chain logic and data handler need from the window that hosts the chain: its
 * configuration, client, views, actions and hotkeys.
 */
public interface OptionChainHostApi
{
  JMenuItem getMenuItem(String action);

  /**
   * Looks up an action by its name, as getMenuItem looks up a menu item.
   */
  TradeAction getAction(String i_name);

  /**
   * Gets the container to walk and a visitor, such as TraversalTask, and returns the Traversable
   * for it.
   */
  Traversable createTraversal(Container i_parent, ComponentVisitor i_traversal_handler);

  ClientApp getClient();

  OptionLogicBase getLogic();

  OptionDataHandlerBase getDataHandler();

  ComboPanel getComboPanel();

  OptionTraderConfig getConfig();

  OptionTraderContent getContent();

  IContentProvider getContentProvider();

  HotkeyMgr getHotkeyMgr();

  HotkeyHandler getHotkeyTarget();

  TransferHandler getTransferHandler();

  DataSource getDataSource();

  boolean isReady();

  OptionChainView getView();

  OptionChainSettingsPanel getSettingsPanel();

  TabModel getTabModel();

  /**
   * Declared to throw ActionException, so callers must handle a default action that fails.
   */
  void executeDefaultAction() throws ActionException;

  OptionLogicSettings getOptionLogicSettings();

  JComponent getComponent();

  boolean isActive();

  TabPanel getTabPanel();

  Context getSelectionContext();

  Layout getLayout();

  boolean supportsHistory();

  /**
   * Gets the contract to quote and a side as an int.
   */
  void showSecondaryQuote(Contract2 contract, int side);

  /**
   * The force flag is passed with the choices to select.
   */
  void selectChoices(ChoiceList choices, boolean force);

  boolean isOptionChain();

  boolean isHistoryAllowed();

  boolean isChainConfigEnabled();

  void onRowsChanged();

  void showStatus(String i_msg);
}
