/*
 * This main menu variant for trading replaces the default layout through buildItems. Under top and
 * pages headers it adds the desktop toggle when that feature is on, the window submenu, and the
 * refresh, close, page, chart, slot info and extra page items. It ends with the default window
 * action and exit.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientWindow;
import jclient.page.PageIcons;

import jutils.ActionItem;

import trader.action.Action2;
import trader.common.tag.LabelKeys;

public class TradingMenu extends MainMenu {

	public TradingMenu(ClientWindow client) {
		super(client);
	}

    @Override
    protected void buildItems() {
        buildTradingItems();
    }
    
	protected void buildTradingItems() {
		final Action2 closeAction = createCloseAction(getClientApp());
		final Action2 pageAction = createPageAction(getClientApp(), getWindowSource());
		final Action2 refreshAction = createRefreshAction(getClientApp(), getWindowSource());
		final Action2 infoDialogAction = createTradeAction(getWindowSource());
		final Action2 dtScreen = createExitAction(getClientWindow());
		final JMenuItem orderItem = createHotkeyItem(getClientApp(), getHotkeyMgr());
		
		final JMenuItem stpdItem = ClientWindow.createPageMenuItem(LabelKeys.EXTRA_PAGE_ITEM, PageIcons.EXTRA_PAGE);
		
		addHeader(LabelKeys.TOP_SECTION);
		if(getClientApp().getFeatures().isDesktopEnabled()) {
			add(getWindowAction(getClientApp()));
		}
		add(getWindowMenu());

		addHeader(LabelKeys.PAGES_SECTION);
		add(new ActionItem(refreshAction, true));
		addAction(closeAction);
		addAction(pageAction);
		add(orderItem);
		addSeparator();
		addAction(infoDialogAction);
		add(stpdItem);
		addSeparator();
		
		// This call also records the action that the parent refreshState enables or disables.
		addAction(createWindowAction(getOwnerSource(), LabelKeys.WINDOW_ACTION_DEFAULT));
		addAction(dtScreen);
	}
}
