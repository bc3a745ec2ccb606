/*
 * Builds the right-click menu for the portfolio table. It holds two sort items and a trade submenu
 * whose entries depend on multiSelect, the table's portfolio type, and the session's share-lending
 * support and close permissions. It also sets up a popup-menu manager with buy and sell buttons,
 * quote and feature buttons, and an alert submenu, plus a header toolbar that shows a contract.
 * updateTradeActions refreshes item enablement, buy and sell availability and the header for one
 * row at a time. The manager is created only when the constructor reaches buildPopupMenu, and
 * destroy, hidePopups and refreshLayout use it without a null check.
 */
package jalrotor.portfolio;

import feature.selector.IconRegistry;
import feature.selector.menu.MenuProvider;

import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import jclient.Contract2;
import jclient.popup.PopupButton;
import jclient.popup.PopupMenuManager;
import jclient.popup.SubmenuPopupItem;
import jclient.popup.ThemeToolBar;

import jfix.SecType;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.NewChartAction;
import pelbetec.OptionTraderAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;

import ji18n.Language;

import veldaren.UpdatingMenu;

import trader.action.AlertMenuItem;
import trader.common.IconResources;
import trader.common.action.TraderAction;
import trader.common.tag.LabelKeys;

public class PortfolioPopupMenu
  extends TraderAction
  implements MenuProvider
{
  private JMenuItem sortBySecTypeItem = new JMenuItem(Language.getText("Sort_By_Sec_Type_Txt"));
  private JMenuItem sortByPageOrderItem = new JMenuItem(Language.getText("Sort_By_Page_Order_Txt"));
  private final UpdatingMenu tradeMenu = new UpdatingMenu(LabelKeys.TRADE_MENU);
  /**
   * Protected so a subclass can re-enable it from its own selection logic; updateTradeActions sets
   * it from canClose for the row's position.
   */
  protected final JMenuItem firstTradeItem = new JMenuItem(LabelKeys.CLOSE_SELECTED.getText());
  private final JMenuItem secondTradeItem = new JMenuItem(LabelKeys.CLOSE_ALL.getText());
  private final JMenuItem thirdTradeItem = new JMenuItem(LabelKeys.CLOSE_PORTION.getText());
  private PopupMenuManager popupMenuManager;
  /**
   * Buy and sell availability is toggled in updateTradeActions, but the buttons are registered
   * with the manager only when trading is allowed at build time.
   */
  private final PopupButton buyPopupButton = new PopupButton();
  private final PopupButton sellPopupButton = new PopupButton();
  private ThemeToolBar headerToolBar;
  final PortfolioTable portfolioTable;
  
  /**
   * Returns null until the constructor has run buildPopupMenu.
   */
  static PopupMenuManager getPopupMenuManager(PortfolioPopupMenu menu)
  {
    return menu.popupMenuManager;
  }

  /**
   * Exposes the trade submenu, not the whole popup, as this provider's menu.
   */
  public JMenu getMenu()
  {
    return this.tradeMenu;
  }
  
  /**
   * multiSelect gates close-selected and the separator above close-all. themeKey is the theme
   * key.
   */
  PortfolioPopupMenu(PortfolioTable table, SelectionCallback selectionCallback, boolean multiSelect, String themeKey)
  {
    super(selectionCallback);
    
    portfolioTable = table;
    setThemeKey(themeKey);
    
    // The same hotkey manager drives the header toolbar and the share-lending items.
    HotkeyMgr hotkeyMgr = HotkeyAction.forComponent(table).getHotkeyMgr();
    
    // The theme key is set just above, so the toolbar can copy it on the next line.
    headerToolBar = new ThemeToolBar(hotkeyMgr, this);
    headerToolBar.setThemeKey(getThemeKey());
    
    add(sortBySecTypeItem);
    add(sortByPageOrderItem);
    addSeparator();
    
    add(tradeMenu);
    
    // Close-selected is offered only for a multi-select menu on an IB-type portfolio; otherwise it
    // never enters the submenu, though its listener is still attached below.
    if (multiSelect) {
      if (portfolioTable.getPortfolioType() == PortfolioType.IB) {
        tradeMenu.add(firstTradeItem);
      }
    }
    // Loan, return, recall and rerate appear as a separate group only when the session supports
    // share lending.
    if (getSession().supportsShareLending())
    {
      tradeMenu.addSeparator();
      tradeMenu.add(LoanSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
      tradeMenu.add(ReturnSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
      tradeMenu.add(RecallSharesAction.INSTANCE.createMenuItem(hotkeyMgr));
      tradeMenu.add(RerateAction.INSTANCE.createMenuItem(hotkeyMgr));
    }
    // Close-all and close-portion need both enabled close permissions and an IB-type portfolio.
    // The separator is added only when close-selected could sit above them.
    if ((getSession().getClosePermissions().isEnabled()) && 
      (portfolioTable.getPortfolioType() == PortfolioType.IB))
    {
      if (multiSelect) {
        tradeMenu.addSeparator();
      }
      tradeMenu.add(secondTradeItem);
      tradeMenu.add(thirdTradeItem);
    }
    firstTradeItem.addActionListener(new CloseSelectedListener(this, table));
    secondTradeItem.addActionListener(new CloseAllListener(this, table));
    thirdTradeItem.addActionListener(new ClosePortionListener(this, table));
    sortBySecTypeItem.addActionListener(new SortBySecTypeListener(this, table));
    sortByPageOrderItem.addActionListener(new SortActionListener(this, table));
    
    // Runs last. Until it does, popupMenuManager is null, which is why setFont and clearPopupState
    // check for null.
    buildPopupMenu();
  }
  
  public void updateTradeActions(PortfolioRow row)
  {
    AccountSpec accountSpec = getSession().getAccountSpec();
    
    // For a margin row, the submenu also needs at least one of these: trading enabled on the row's
    // own account spec, a trading override on the session's account spec, or a session account
    // that is both unrestricted and permitted.
    tradeMenu.setEnabled((!row.tradable()) && ((!row.isMargin()) || (row.getAccountSpec().isTradingEnabled()) || (accountSpec.hasTradingOverride()) || ((!accountSpec.isTradingRestricted()) && (accountSpec.isTradingPermitted()))));
    
    boolean available = (row.getContract() == SecType.SLB) && (row.getSection() != null);
    // The first assignment is consumed here, so an SLB row with a section never gets buy or sell.
    // Any other row needs a positive quantity and session permission for trading actions, so a row
    // with quantity 0 is unavailable.
    available = (!available) && (row.getQuantity() > 0) && (getSession().getTradingPermissions().allowsTradingAction());
    
    buyPopupButton.setAvailable(available);
    sellPopupButton.setAvailable(available);
    
    // Close-selected and close-portion share the per-position canClose check, while close-all
    // depends only on the session's canCloseAll.
    firstTradeItem.setEnabled(getSession().getClosePermissions().canClose(row.getPosition()));
    secondTradeItem.setEnabled(getSession().getClosePermissions().canCloseAll());
    thirdTradeItem.setEnabled(getSession().getClosePermissions().canClose(row.getPosition()));
    // Shows the row's listener contract in the header toolbar.
    applySummary(row.getListener());
  }
  
  private void buildPopupMenu()
  {
    popupMenuManager = new PopupMenuManager(this);
    
    // Fetched again from the stored table; it is the same lookup the constructor does on its table
    // argument.
    HotkeyMgr hotkeyMgr = HotkeyAction.forComponent(portfolioTable).getHotkeyMgr();
    
    JButton buyButton = new TradeBuyAction(this, LabelKeys.BUY.getText()).createButton(IconResources.BUY_ICON, false);
    
    JButton sellButton = new TradeSellAction(this, LabelKeys.SELL.getText()).createButton(IconResources.SELL_ICON, false);
    
    AlertMenuItem alertItem = new AlertMenuItem(hotkeyMgr, new PortfolioPopupMenuAlertAction(this), LabelKeys.ALERT);
    // Buy and sell buttons need both the account-portfolio context to allow a trade menu and the
    // session to allow trading actions.
    if (Context.ACCOUNT_PORTFOLIO.canShowTradeMenu())
    {
      if (getSession().getTradingPermissions().allowsTradingAction())
      {
        popupMenuManager.addPopupButton(buyButton, buyPopupButton);
        popupMenuManager.addPopupButton(sellButton, sellPopupButton);
      }
    }
    // Quote details is added as a plain button, while the four buttons after it are feature
    // buttons tied to their IconRegistry entries.
    popupMenuManager.addButton(ShowQuoteDetailsAction.INSTANCE.createAction(hotkeyMgr).createButton(IconResources.QUOTE_DETAILS_ICON, true));
    popupMenuManager.addFeatureButton(NewChartAction.INSTANCE.createAction(hotkeyMgr).createButton(IconResources.CHART_ICON, true), IconRegistry.CHART);
    popupMenuManager.addFeatureButton(ShowFundamentalsAction.INSTANCE.createAction(hotkeyMgr).createButton(IconResources.FUNDAMENTALS_ICON, true), IconRegistry.FUNDAMENTALS);
    popupMenuManager.addFeatureButton(TimeAndSalesAction.INSTANCE.createAction(hotkeyMgr).createButton(IconResources.TIME_AND_SALES_ICON, true), IconRegistry.TIME_AND_SALES);
    popupMenuManager.addFeatureButton(OptionTraderAction.INSTANCE.createAction(hotkeyMgr).createButton(IconResources.OPTION_TRADER_ICON, true), IconRegistry.OPTION_TRADER);
    popupMenuManager.addSubmenuItem(new SubmenuPopupItem(alertItem, popupMenuManager, IconResources.ALERT_ICON));
  }
  
  @Override
  public void setFont(Font font)
  {
    // The font is pushed to the manager and toolbar only once they exist, since this can be called
    // before the constructor finishes.
    super.setFont(font);
    if (popupMenuManager != null) {
      popupMenuManager.applyFont(font);
    }
    if (headerToolBar != null) {
      headerToolBar.updateFont();
    }
  }
  
  @Override
  public void destroy()
  {
    super.destroy();
    // Assumes construction finished; a null manager here would throw.
    popupMenuManager.dispose();
  }
  
  @Override
  public void hidePopups()
  {
    popupMenuManager.hidePopups();
  }
  
  @Override
  public void refreshLayout()
  {
    revalidate();
    popupMenuManager.refresh();
    if (headerToolBar == null) {
      return;
    }
    headerToolBar.refresh();
    // Refreshing first lets the toolbar recompute its preferred width, and the height is then
    // pinned to 15 pixels.
    headerToolBar.setPreferredSize(new Dimension(headerToolBar.getPreferredSize().width, 15));
  }
  
  @Override
  public void clearPopupState()
  {
    if (popupMenuManager != null) {
      popupMenuManager.clearState();
    }
  }
  
  /**
   * Does nothing when the toolbar is absent. Otherwise it sets the contract and re-pins the height
   * to 15, because setting the contract may change the preferred size.
   */
  public void applySummary(Contract2 contract)
  {
    if (headerToolBar != null)
    {
      headerToolBar.setContract(contract);
      headerToolBar.setPreferredSize(new Dimension(headerToolBar.getPreferredSize().width, 15));
    }
  }
}
