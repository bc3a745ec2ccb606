/*
 * Answers the order confirmation menu: OK submits the parent's order, while cancel marks the
 * parent waiting and restores the order from its confirm state.
 */
package feature.algotrader;

import feature.selector.menu.MenuActionListener;

class ConfirmOrderListener implements MenuActionListener 
{
	final OrderConfirmTask task;
	
	ConfirmOrderListener(OrderConfirmTask task) 
	{
		this.task = task;
	}

	@Override
	public void onCancel()
	{
		task.owner.parent.setWaiting(true);
		task.owner.parent.restoreOrder(task.owner.parent.getConfirmState().getValue());
	}

	@Override
	public void onOK()
	{
		task.owner.parent.submitOrder(false);
	}
}
