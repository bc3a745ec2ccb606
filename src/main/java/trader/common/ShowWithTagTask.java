/*
 * A Runnable that offers to show a new contract in the current book window. run asks the user
 * through ArrayUtils.confirm, with the action label's text and the current name. If the user
 * agrees, the window switches contract when needed, is made visible, comes to the front and takes
 * the order through the restricted type.
 */
package trader.common;

import jclient.Contract2;
import jclient.SelectionModel;

import lannovio.BookWindowBase;
import lannovio.IRestrictedWindow$Type;

import jutils.ArrayUtils;

import trader.common.tag.ActionGroup;
import trader.order.OrderContext;

/**
 * Run on the event thread when the current book window has the wanted type but no deep data slot
 * is free for another contract: asks the user, with the text of the action's label and the name
 * of what the window shows now, whether the window should show the new contract; if so it does,
 * comes to the front and takes the order, as RestrictedWindowHost.showOrCreateWindow does.
 */
class ShowWithTagTask implements Runnable {

	final RestrictedWindowHost host;
	final ActionGroup tag;
	final String currentName;
	final IRestrictedWindow$Type type;
	final BookWindowBase window;
	final Contract2 contract;
	final SelectionModel order;
	final OrderContext context;

	ShowWithTagTask(RestrictedWindowHost host, ActionGroup tag, String currentName, IRestrictedWindow$Type type,
			BookWindowBase window, Contract2 contract, SelectionModel order, OrderContext context) {
		this.host = host;
		this.tag = tag;
		this.currentName = currentName;
		this.type = type;
		this.window = window;
		this.contract = contract;
		this.order = order;
		this.context = context;
	}

	@Override
	public void run() {
		// When the user declines, nothing changes and the order goes nowhere.
		if (!ArrayUtils.confirm(window.getWindow().getFrame(), tag.text(), currentName))
			return;
		// The contract is replaced only when it differs, so confirming for the contract already
		// shown just brings the window forward with the order.
		if (!Contract2.isSame(window.getContract(), contract))
			window.setContract(contract, null);
		// The frame is made visible before toFront, so a hidden frame is shown before it is
		// raised.
		window.getWindow().getFrame().setVisible(true);
		window.getWindow().getFrame().toFront();
		type.setOrder(window, order, context);
	}
}
