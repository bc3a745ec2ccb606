/*
 * Order action that hands the given selection model, with the APPLY command, to the order manager
 * of the client obtained through the owning action's class; the order entry passed in plays no
 * part.
 */
package pelbetec.privatehk;

import jclient.SelectionModel;

import trader.order.OrderCommand;
import trader.order.OrderEntry;
import trader.order.proc.OrderAction;

class OrderProcListener implements OrderAction{

	/** Standard reference. */
	final DeactivateTransmittedBasketOrdersAction owner;

	OrderProcListener(final DeactivateTransmittedBasketOrdersAction owner){
		this.owner=owner;
	}
	
	@SuppressWarnings("synthetic-access")
	@Override
	public void apply(final OrderEntry process,final SelectionModel model){
		DeactivateTransmittedBasketOrdersAction.client().getOrderManager().process(
			model,
			OrderCommand.APPLY);
	}
}
