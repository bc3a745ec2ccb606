/*
 * Turns a found contract into a clearing request. The contract's clearing info and the contract go
 * to the clearing service of the owning executor's client, along with a new ClearingResultCallback
 * built from this object. The settings, model, reject handler and processor are kept here for that
 * follow-up callback.
 */
package optionmodel.order;

import jclient.SelectionModel;
import jclient.Contract2;

class ClearingCallback implements trader.common.data.ContractListener
{
	final SelectionModel contract;
	final feature.clearing.ClearingSettings clearing;
	final HedgeOptions model;
	final HedgeFailureListener rejectHandler;
	final trader.order.proc.OrderProcessor processor;
	final HedgeExecutor owner;

	ClearingCallback(HedgeExecutor owner, SelectionModel contract, feature.clearing.ClearingSettings clearing, HedgeOptions model, HedgeFailureListener rejectHandler, trader.order.proc.OrderProcessor processor)
	{
		this.owner = owner;
		this.contract = contract;
		this.clearing = clearing;
		this.model = model;
		this.rejectHandler = rejectHandler;
		this.processor = processor;
	}

	/* (non-Javadoc)
	 * @see trader.common.data.ContractListener#onContract(jclient.Contract2)
	 */
	@Override
	public void onContract(Contract2 co)
	{
		feature.clearing.ClearingInfo man = co.getClearingInfo();
		// The callback receives this object, so later steps can reach the same settings and
		// handlers; a lookup error skips clearing and goes straight to the reject handler.
		HedgeExecutor.clientOf(owner).getClearingService().requestClearing(co, new ClearingResultCallback(this, man, co));
	}

	/* (non-Javadoc)
	 * @see trader.common.data.ContractListener#onError(java.lang.String)
	 */
	@Override
	public void onError(String message)
	{
		rejectHandler.onError(message);
	}
}
