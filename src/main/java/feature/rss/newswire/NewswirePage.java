/*
 * Adapts a newswire page description to the window-tab framework. The constructor builds the tab
 * model and tab host from the content's tab configuration, plus a hotkey handler bound to the
 * page, and the framework getters return these objects. Hooks the page does not support return
 * null, NONE or fixed values, and selection changes are ignored. destroy undoes the construction
 * by detaching the host's model and disposing the tab model.
 */
package feature.rss.newswire;

import java.awt.Window;
import java.util.Date;

import javax.swing.TransferHandler;

import feature.rss.RefreshPolicy;

import jclient.ApplicationMode;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionCallback;
import pelbetec.selection.SelectionGroup;

import belvalio.AbstractContent;
import belvalio.NewswirePageContent;

import veldaren.wintab.WintabContext;
import veldaren.wintab.WintabContractMenu;
import veldaren.wintab.WintabListenable;
import veldaren.wintab.WintabTabable;
import veldaren.wintab.WintabToolbarProvider;

import jutils.ArrayUtils;

import trader.configuration.data.TraderConfig;
import trader.tab.TabModel;

public class NewswirePage implements WintabContext, WintabToolbarProvider, obtator.trader.common.DialogCallback {

  /**
   * Optional refresh expiry; when it is set, getNewsFeed uses an expiry policy instead of the
   * content's refresh mode and flag.
   */
  private final Date date;
  private final NewswirePageContent content;
  private final NewswireTab tabModel;
  private final NewswireTabHost tabHost;
  /**
   * One object serves as dispatcher, hotkey target and active hotkey handler.
   */
  private final trader.common.hotkey.HotkeyHandler hotkeys;

  @Override
  public WintabTabable getTabable() {
    return tabHost;
  }

  @Override
  public WintabListenable getTab() {
    return tabModel;
  }

  public NewswireTab getNewsModel() {
    return tabModel;
  }

  public NewswirePageContent getPageContent() {
    return content;
  }

  public trader.common.hotkey.HotkeyHandler getHotkeyDispatcher() {
    return hotkeys;
  }

  @Override
  public trader.common.hotkey.HotkeyTarget getHotkeyTarget() {
    return hotkeys;
  }

  @Override
  public TraderConfig getConfig() {
    return null;
  }

  @Override
  public HotkeyMgr getHotkeyManager() {
    return null;
  }  
  
  /**
   * No expiry and not zoomed, so refresh follows the content's mode and flag.
   */
  public NewswirePage(final NewswirePageContent info) {
    this(info, null, false);
  }

  public NewswirePage(final NewswirePageContent info, final Date forRefreshExpiry, final boolean zoomed) {
    content = info;
    date = forRefreshExpiry;
    tabModel = new NewswireTab(content.getTabConfig());
    // The host receives this before hotkeys is assigned, so during the host's construction
    // getHotkeyDispatcher still returns null.
    tabHost = new NewswireTabHost(this, content.getTabConfig(), zoomed);
    hotkeys = new DividendSource(this);
  }

  @Override
  public jtoolbar.ToolbarItem[] getToolbars() {    
    // getHotkeyManager returns null here, so the toolbar items are created without a hotkey
    // manager.
    return  feature.rss.topnews.TopNewsToolbar.createItems(getHotkeyManager());
  }

  @Override
  public void destroy() {
    // The host's model is detached before the tab model is disposed.
    tabHost.detach(tabHost.getModel());
    tabModel.dispose();
  }

  /**
   * Returns the window that shows the news tab, or null.
   */
  public TabModel getParentWindow() {
    // Null when the tab's component has no window ancestor or the window is not a TabModel.
    Window w = ArrayUtils.getWindowAncestor(tabHost.getComponent());
    return (w instanceof TabModel ? (TabModel) w : null);
  }

  public RefreshPolicy getNewsFeed(final NewswirePageContent info) {
    // The policy is chosen only by whether an expiry was given; the info argument is read only in
    // the no-expiry case.
    return (date == null ? RefreshPolicy.forModeFlag(info.getRefreshMode(), info.getRefreshFlag()) : RefreshPolicy.forExpiry(date));
  }

  @Override
  public AbstractContent getContent() {
    return content;
  }

  public void activate() {
  }

  @Override
  public ApplicationMode getAppMode() {
    return ApplicationMode.FINANCIAL_DATA;
  }

  @Override
  public SelectionCallback getSelectionProvider() {
    return SelectionCallback.NONE;
  }

  @Override
  public pelbetec.selection.Context getSelectionContext() {
      return pelbetec.selection.Context.NEWS;
  }
  @Override
  public trader.common.hotkey.HotkeyHandler getActiveHotkeyHandler() {
    return getHotkeyDispatcher();
  }

  @Override
  public void setSelection(SelectionGroup sel) {
  }

  @Override
  public String getTitle() {
    return null;
 }

  @Override
  public WintabContractMenu getSettings() {
    return null;
  }

  @Override
  public TransferHandler getTransferHandler() {
    return null;
  }
}
