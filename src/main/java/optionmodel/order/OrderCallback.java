/*
 * When the underlying contract arrives, hands it with the stored selection to OrderModel to apply
 * as the order's underlying.
 */
package optionmodel.order;

import jclient.SelectionModel;
import jclient.Contract2;

class OrderCallback implements trader.common.data.ContractUpdateCallback
{
	final SelectionModel contract;
	final OrderModel model;

	OrderCallback(OrderModel model, SelectionModel contract)
	{
		this.model = model;
		this.contract = contract;
	}

	@Override
	public void onContract(Contract2 und)
	{
		OrderModel.applyUnderlying(model, contract, und);
	}
}
