/*
 * Runnable that opens the order confirmation dialog for the owner's current algo order, answering
 * through a ConfirmOrderListener.
 */
package feature.algotrader;

import trader.order.confirm.OrderConfirmDialog;

class OrderConfirmTask implements Runnable 
{
	final AlgoOwner owner;
	
	OrderConfirmTask(AlgoOwner owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		OrderConfirmDialog.confirm(owner.parent, owner.parent.algoModelOf().getOrder(), new ConfirmOrderListener(this));
	}
}
