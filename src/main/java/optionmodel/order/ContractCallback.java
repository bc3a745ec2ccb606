/*
 * Contract update callback that ignores the delivered contract. It only triggers OrderModel to
 * refresh the stored order details and selection.
 */
package optionmodel.order;

import jclient.SelectionModel;
import jclient.Contract2;
import jclient.OrderDetails;

class ContractCallback implements trader.common.data.ContractUpdateCallback
{
	final OrderDetails contract;
	final SelectionModel order;
	final OrderModel model;

	ContractCallback(OrderModel model, OrderDetails contract, SelectionModel order)
	{
		this.model = model;
		this.contract = contract;
		this.order = order;
	}

	@Override
	public void onContract(Contract2 c)
	{
		OrderModel.refreshDetails(model, contract, order);
	}
}
