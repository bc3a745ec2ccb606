/*
 * Tracks one batch of dividend loads for a list of contracts. start records the time and the
 * contract count, then asks the dividends service to load each contract with one shared reply
 * listener. onAllReady reports the batch to the CovarianceObserver at most once; every call after
 * that logs a warning while retries remain. Every call that is not cancelled refreshes the batch's
 * contract ids in the JalvaTra manager. The static helpers let other classes in the package read
 * and decrement the remaining count.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalvatra.portfolio.JalvaTraManager;

import jclient.ClientApp;
import jclient.Contract2;

import jutils.ArrayUtils;

class DividendBatchQuery 
{
	private final feature.dividends.DividendsListener dividendListener;
	private long 								startTime;
	private int 								remaining = 0;
	private CovarianceObserver 					listener;
	private List<Contract2>						contracts;
	private int									retriesLeft = 5;
	private 			boolean					finished = false;
	private final String 						label;
	private 	Set<ContractID> contractIds;
	private volatile boolean cancelled;

	public DividendBatchQuery(List<Contract2> contracts, 
			Set<ContractID> contractIds, String label,
			CovarianceObserver listener2)
	{
		this.listener = listener2;
		// Copied, so later changes to the caller's list or set do not alter this batch.
		this.contracts = new ArrayList<Contract2>(contracts);
		this.label = label;
		
		this.contractIds = new HashSet<ContractID>(contractIds);
	  dividendListener = new DividendReplyListener(this);
	}

	public void start()
	{
		boolean	debugging	= DebugFlags.DEBUG;

		startTime = System.currentTimeMillis();
		remaining = contracts.size();
		// An empty batch gets no replies, so it completes at once.
		if ((remaining == 0) && !debugging)
			onAllReady();

		for (Contract2 contract : contracts)
		{
			ClientApp.getInstance().getDividendsService().load(contract.getConid(), dividendListener);
			if (debugging)
				break;
		}
	}

	public void cancel()
	{
		cancelled = true;
	}
	
	protected void onAllReady()
	{
		boolean	debugging	= DebugFlags.DEBUG;

		if (cancelled && !debugging)
		{
			// A cancelled batch drops its listener without notifying it and skips the contract
			// refresh.
			listener = null;
			return;
		}
		
		if (!finished || debugging)
		{
			ArrayUtils.info("IA: "+contracts.size()+" bulk dvd checked t="+(System.currentTimeMillis()-startTime)/1000.+" | "+label);
			// Set before notifying, so any later call falls into the redundant-reply branches
			// below.
			finished = true;
			if (!debugging)
			{
				if (listener != null)
				{
					listener.onStepDone();
					listener = null;
				}
				JalvaTraManager.getInstance().refreshContracts(contractIds);
			}
		}
		else if (retriesLeft>0 || debugging)
		{
			ArrayUtils.warn("IA: Redundent dividend replied "+remaining+" | "+label);
			// Warnings stop after five redundant replies; later replies still refresh the
			// contracts, without logging.
			retriesLeft--;
			JalvaTraManager.getInstance().refreshContracts(contractIds);
		}
		else
		{
			JalvaTraManager.getInstance().refreshContracts(contractIds);
		}
	}


	static int remainingOf(DividendBatchQuery query)
	{
		return query.remaining;
	}

	static void decrementRemaining(DividendBatchQuery query)
	{
		query.remaining--;
	}
}
