/*
 * Ends the wait for an order's ultimate underlying. A found contract goes to ModelLoader to
 * continue loading. A rejection is logged with the requested conId and marks the selection with an
 * unknown-underlying marker. Loading is then finished anyway, so the order is not left waiting.
 */
package optionmodel.order;

import norrivio.attribs.volatility.UnknownUnderlyingContractMarker;

import jclient.SelectionModel;
import jclient.ContractRequest;
import jclient.Contract2;

import jutils.ArrayUtils;

/**
 * Deferred handler for ultimate underlying existence.
 *
 */
class UnderlyingCallback implements trader.common.data.ContractListener
{
	final ModelLoader resolver;
	final SelectionModel contract;
	final trader.order.OrderTicket order;
	final ContractRequest request;

	UnderlyingCallback(ModelLoader resolver, SelectionModel contract, trader.order.OrderTicket order, ContractRequest request)
	{
		this.resolver = resolver;
		this.contract = contract;
		this.order = order;
		this.request = request;
	}

	@Override
	public void onContract(Contract2 c)
	{
		ModelLoader.onUnderlyingLoaded(resolver, contract, c, order);
	}

	@Override
	public void onError(String message)
	{
		ArrayUtils.logError("Query for ultimate underlying for conId=" + request.getConId() + " has been rejected");
		contract.getAttributes().add(new UnknownUnderlyingContractMarker());
		ModelLoader.finishLoading(resolver, contract, order);
	}
}
