/*
 * This top-level menu is for closing positions. buildMenu adds a close-positions item, then a
 * positions page item or a contract handler depending on trading rights, and then a close section
 * with portion, close-all and submenu actions. Finally it calls loadPositions, which starts an
 * account task once and completes the menu. On normal logon the close-positions item is removed
 * unless the user may close all; otherwise it is highlighted and enabled. refreshState also
 * updates the contract handler when one exists.
 */
package jclient.action.ui2menu;

import javax.swing.JMenuItem;

import jclient.ClientApp;
import jclient.ClientWindow;
import jclient.MenuItemUtils;
import jclient.action.ActionMenu;
import jclient.action.ActionTask;
import jclient.page.PageIcons;

import jalrotor.AccountChecks;

import feature.search.recorder.SearchRecorder2;

import pelbetec.CloseAllPositionsAction;
import pelbetec.ClosePortionPositionsAction;

import jutils.ActionItem;

import trader.common.IconResources;
import trader.common.tag.LabelKeys;

public class ClosePositionsMenu extends ActionMenu {

	/**
	 * Created in buildMenu only when trading is not allowed, so it stays null otherwise and
	 * refreshState checks for that before use.
	 */
	private ContractActionHandler closePortionMenu;
	
	/**
	 * Guard that lets loadPositions start the account task and complete the menu at most once,
	 * even if buildMenu runs again.
	 */
	private boolean closeAllDone;
	
	private JMenuItem closePositionsItem;
	
	public ClosePositionsMenu(ClientWindow client) {
		super(client, LabelKeys.CLOSE_POSITIONS_MENU);
	}

	@Override
	public boolean isTopLevelMenu() {
		return true;
	}
	
	private void loadPositions() {
		if (closeAllDone)
			return;
		// Set before the task starts, so any later call returns at once, including a call made
		// while the task runs.
		closeAllDone = true;
		ActionTask task = new Account(ClientApp.getInstance().getProductInfo().getAccountInfo());
		SearchRecorder2.register(this);
        task.start(this);
		completeMenu();
	}
	
	@Override
	public void buildMenu() {
		super.buildMenu();
		closePositionsItem = createCloseItem();
		add(closePositionsItem);
		// With trading allowed, the positions page item is added only if permissions are enabled.
		// Without trading, no page item is added and the contract handler is created instead.
		if (getClientApp().isTradingAllowed()) {
			if (getClientApp().getConfig().getPermissions().isEnabled()) {
				add(ClientWindow.createPageItem(LabelKeys.POSITIONS_PAGE_ITEM, PageIcons.POSITIONS_PAGE));
			}
		} else {
			closePortionMenu = new ContractActionHandler(getClientApp(), this);
		}
		addHeader(LabelKeys.CLOSE_SECTION);
		add(ClosePortionPositionsAction.ACTION.createMenuItem(getHotkeyMgr()));
		add(CloseAllPositionsAction.ACTION.createMenuItem(getHotkeyMgr()));
		add(createSubmenuItem());
		loadPositions();
	}

	public static ActionItem createSubmenuItem() {
		final CloseAction rv = new CloseAction(LabelKeys.CLOSE_SUBMENU);
		return new ActionItem(rv);
	}
	
	private static JMenuItem createCloseItem() {
		final JMenuItem rv = createIconItem(LabelKeys.CLOSE_POSITIONS, IconResources.CLOSE_ALL.getIcon(), PageIcons.CLOSE_PAGE, null);
		return rv;
	}
	
    @Override
    public void onHandleNormalLogon() {
        // Without any of the three rights, the item is taken out of the menu rather than left
        // disabled.
        if (!canCloseAll()) {
            remove(closePositionsItem);
            return;
        }
        MenuItemUtils.highlight(closePositionsItem, true);
        closePositionsItem.setEnabled(true);
    }

    private boolean canCloseAll() {
        // True as soon as any one of the account check, the close-all right or the trading right
        // holds.
        return AccountChecks.isAllowed() || getClientApp().hasCloseAllRight() || getClientApp().hasTradingRight();
    }
    
    @Override
    public void refreshState() {
        super.refreshState();
        if (closePortionMenu == null)
            return;
        closePortionMenu.update();
    }
}
