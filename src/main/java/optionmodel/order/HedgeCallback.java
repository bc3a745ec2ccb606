/*
 * Routes the result of a hedge contract lookup back to HedgeExecutor: a found contract continues
 * the pending request, while a lookup error fails it.
 */
package optionmodel.order;

import jclient.Contract2;

class HedgeCallback implements trader.common.data.ContractListener
{
	final HedgeRequest request;
	final HedgeExecutor manager;

	HedgeCallback(HedgeExecutor manager, HedgeRequest request)
	{
		this.manager = manager;
		this.request = request;
	}

	/* (non-Javadoc)
	 * @see trader.common.data.ContractListener#onContract(jclient.Contract2)
	 */
	@Override
	public void onContract(Contract2 c)
	{
		HedgeExecutor.onHedgeContract(manager, request, c);
	}

	/* (non-Javadoc)
	 * @see trader.common.data.ContractListener#onError(java.lang.String)
	 */
	@Override
	public void onError(String message)
	{
		// The fixed reason key is passed together with the lookup's own message.
		HedgeExecutor.failHedge(manager, request, "Cant_Hedge_no_contract", message);
	}
}
