/*
 * Attaches an order to its underlying once the contract is found. The selection joins the order
 * list for that market data, and the model's listener subscribes to it. A failed lookup marks the
 * selection with an unknown-underlying marker and notifies the model.
 */
package optionmodel.order;

import norrivio.attribs.volatility.UnknownUnderlyingContractMarker;

import jclient.SelectionModel;
import jclient.Contract2;

class UnderlyingAddCallback implements trader.common.data.ContractListener
{
	final SelectionModel contract;
	final OrderModel model;

	UnderlyingAddCallback(OrderModel model, SelectionModel contract)
	{
		this.model = model;
		this.contract = contract;
	}

	@Override
	public void onContract(Contract2 c)
	{
		OrderModel.ordersFor(model, c.getMarketData()).add(contract);
		c.getMarketData().subscribe(OrderModel.marketDataListener(model), 100);
		OrderModel.applyUnderlying(model, contract, c);
	}

	@Override
	public void onError(String message)
	{
		contract.getAttributes().add(new UnknownUnderlyingContractMarker());
		OrderModel.onUnderlyingMissing(model, contract);
	}
}
