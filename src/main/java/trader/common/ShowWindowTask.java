/*
 * A Runnable holding everything needed to place an order in a book window when no slot is free.
 * run first calls the host's reuseWindow for the current window, then opens or fetches a window of
 * the type for the contract, and gives it the order with its context.
 */
package trader.common;

import jclient.Contract2;
import trader.order.OrderContext;
import jclient.SelectionModel;

import lannovio.BookWindowBase;
import lannovio.IRestrictedWindow$Type;

import pelbetec.selection.SelectionGroup;

/**
 * Run on the event thread when no slot is free for a new book window: offers to show the contract
 * in the current window instead (RestrictedWindowHost.reuseWindow asks the user), then hands the
 * order to the window that shows it.
 */
class ShowWindowTask implements Runnable {

	final RestrictedWindowHost host;
	final BookWindowBase window;
	final Contract2 contract;
	final SelectionModel order;
	final IRestrictedWindow$Type type;
	final SelectionGroup group;
	final OrderContext context;

	ShowWindowTask(RestrictedWindowHost host, BookWindowBase window, Contract2 contract, SelectionModel order,
			IRestrictedWindow$Type type, SelectionGroup group, OrderContext context) {
		this.host = host;
		this.window = window;
		this.contract = contract;
		this.order = order;
		this.type = type;
		this.group = group;
		this.context = context;
	}

	@Override
	public void run() {
		// The window's type, the order and the group go to the host as they are; the context is
		// used only in setOrder.
		host.reuseWindow(window, contract, order, type, group);
		BookWindowBase shown = host.openWindow(type, contract);
		// A null result from openWindow means the order is not handed to any window.
		if (shown != null)
			type.setOrder(shown, order, context);
	}
}
