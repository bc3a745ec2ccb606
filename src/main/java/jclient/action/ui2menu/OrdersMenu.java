/*
 * This main menu variant for orders replaces the default layout through buildItems. It groups
 * items under top, pages and settings headers. It adds an advanced order management item whose
 * label depends on the product title. On refresh, after the parent refresh, it enables that item
 * according to its availability.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientWindow;
import jclient.page.PageFactory;
import jclient.page.PageIcons;

import pelbetec.ShowAdvancedOrderManagement;

import jutils.ActionItem;

import trader.action.Action2;
import trader.common.tag.LabelKeys;

public class OrdersMenu extends MainMenu {

	/**
	 * Set in buildOrderItems; refreshState returns early while it is null.
	 */
	private JMenuItem advancedOrdersItem;
	
	public OrdersMenu(ClientWindow client) {
		super(client);
	}

    @Override
    protected void buildItems() {
        buildOrderItems();
    }
    
	private void buildOrderItems() {
		final Action2 closeAction = createCloseAction(getClientApp());
		final Action2 pageAction = createPageAction(getClientApp(), getWindowSource());
		final Action2 refreshAction = createRefreshAction(getClientApp(), getWindowSource());
		final Action2 settings = createSettingsAction(getWindowSource());
		final Action2 dtScreen = createExitAction(getClientWindow());
		final JMenuItem orderItem = createHotkeyItem(getClientApp(), getHotkeyMgr());
		
		final JMenuItem stpdItem = ClientWindow.createPageMenuItem(LabelKeys.EXTRA_PAGE_ITEM, PageIcons.EXTRA_PAGE);
		
		addHeader(LabelKeys.TOP_SECTION);
		if(getClientApp().getFeatures().isDesktopEnabled()) {
			// The desktop toggle item appears only when the desktop feature is on.
			add(getWindowAction(getClientApp()));
		}
		add(getWindowMenu());
		advancedOrdersItem = add(ShowAdvancedOrderManagement.ACTION.createMenuItem(getHotkeyMgr()));
		
		// When the title starts with the checked string, the item gets the prefix plus a short
		// product label; otherwise it gets the generic advanced-orders label. Its icon is cleared
		// in both cases.
		if(getClientApp().getProductInfo().getTitle(false).startsWith("Trader Workstation")) {
    		advancedOrdersItem.setText(LabelKeys.ADVANCED_PREFIX + " " + "TWS");
		}else {
	        advancedOrdersItem.setText(LabelKeys.ADVANCED_ORDERS.getText());
		}
		advancedOrdersItem.setIcon(null);
        
		addHeader(LabelKeys.PAGES_SECTION);
		add(stpdItem);

		add(new ActionItem(refreshAction, true));
		add(orderItem);
		
		addAction(closeAction);
		addAction(pageAction);
		
		addHeader(LabelKeys.SETTINGS_SECTION);
		addAction(settings);
		// The label depends on whether the page factory is in alternate mode. The call also sets
		// the action that the parent refreshState enables.
		addAction(createWindowAction(getOwnerSource(), PageFactory.isAlternate() ? LabelKeys.WINDOW_ACTION_ALT : LabelKeys.WINDOW_ACTION_DEFAULT));
		addAction(dtScreen);
	}

	@Override
	public void refreshState() {
		// The parent refresh runs first, and only then is the advanced item's enabled state set.
		super.refreshState();
		if(advancedOrdersItem==null) {
			return;
		}
		advancedOrdersItem.setEnabled(ShowAdvancedOrderManagement.isAvailable());
	}
	
}
