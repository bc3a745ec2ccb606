/*
 * Hotkey handler with the default order origin. It answers the frame and the hotkey manager by
 * asking the page on every call, so it always follows the page's current window.
 */
package feature.rss.newswire;

import javax.swing.JFrame;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderOrigin;

/**
 * The hotkey handler of a newswire page: its frame is the page's window; the page has no hotkey
 * manager of its own.
 */
class DividendSource extends HotkeyHandler {

	final NewswirePage page;

	DividendSource(NewswirePage page) {
		super(OrderOrigin.DEFAULT);
		this.page = page;
	}

	@Override
	public JFrame getFrame() {
		return page.getParentWindow();
	}

	@Override
	public HotkeyMgr getHotkeyManager() {
		return page.getHotkeyManager();
	}
}
