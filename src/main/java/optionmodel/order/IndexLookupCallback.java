/*
 * Performs one step of a sequential index lookup. Each server reply adds at most one definition to
 * the shared found list. Then the next position in the contract list is requested, until the last
 * position reports the gathered list to the result handler. An error skips the position rather
 * than stopping the chain.
 */
package optionmodel.order;

import java.util.List;

import jclient.LookupListener;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.LookupResponse;

/**
 * Callback from actual lookup from the server
 *
 */
class IndexLookupCallback implements LookupListener
{
	final ChoiceList found;
	final int index;
	final List contracts;
	final IndexResultHandler callback;
	final UnderlyingResolver resolver;

	IndexLookupCallback(UnderlyingResolver resolver, ChoiceList found, int index, List contracts, IndexResultHandler callback)
	{
		this.resolver = resolver;
		this.found = found;
		this.index = index;
		this.contracts = contracts;
		this.callback = callback;
	}

	/* (non-Javadoc)
	 * @see jclient.LookupListener#onError(java.lang.String)
	 */
	@Override
	public void onError(String s)
	{
		continueLookup();
	}

	/* (non-Javadoc)
	 * @see jclient.LookupListener#process(elrelin.LookupResponse)
	 */
	@Override
	public void process(LookupResponse resp)
	{
		// Zero or several matches leave this position unfilled.
		if (resp.getResults().size() == 1)
		{
			ContractDefinition cd = resp.getResults().get(0);
			// later indexes point to the first found one and get a tick value of 1
			if (found.size() > 0)
			{
				// Second and later finds point back to the first: with found=[A], a new B gets A's
				// conId as notice days and a tick value of 1.
				cd.setNoticeDays(found.get(0).getConId());
				cd.setTickValue(1.0);
			}
			found.add(cd);
		}
		continueLookup();
	}

	private void continueLookup()
	{
		// The outcome is reported only at the last position; an empty list there goes to onError.
		if ((index == contracts.size() - 1))
		{
			if (found.isEmpty())
			{
				callback.onError("Some indexes not found");
				return;
			}
			callback.handleResults(found);
			return;
		}
		// recurse
		UnderlyingResolver.fetchNext(resolver, contracts, index + 1, found, callback);
	}
}
