/*
 * Turns index lookup results into a LegGroup for the load callback. When nothing was found, the
 * requested index itself becomes the single entry. Each entry's conId is then recorded in the
 * resolver's entry and result maps. Lookup errors pass straight to the callback's failure path.
 */
package optionmodel.order;

import java.util.ArrayList;
import java.util.List;

import jclient.LookupListener;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import elrelin.LookupResponse;

/**
 * Result handler for index lookups
 *
 */
class IndexResultHandler implements LookupListener
{
	/* (non-Javadoc)
	 * @see jclient.LookupListener#onError(java.lang.String)
	 */
	@Override
	public void onError(String s)
	{
		callback.onFailure(s);
	}

	/* (non-Javadoc)
	 * @see jclient.LookupListener#process(elrelin.LookupResponse)
	 */
	@Override
	public void process(LookupResponse resp)
	{
		handleResults(resp.getResults());
	}

	public void handleResults(ChoiceList found)
	{
		List<OptionEntry> ret = new ArrayList<OptionEntry>(found.size());
		for (int i = 0; i < found.size(); ++i)
		{
			// Inserting at position 0 reverses the order; found [A, B] becomes [B, A].
			ret.add(0, new OptionEntry(found.get(i)));
		}
		if (ret.size() == 0)
		{
			ret.add(new OptionEntry(this.index));
		}
		LegGroup group = new LegGroup(ret);
		for (OptionEntry oe: ret)
		{
			if (!UnderlyingResolver.entriesOf(resolver).containsKey(oe.getConId()))
			{
				OptionEntry sub = new OptionEntry(oe.getDefinition());
				UnderlyingResolver.entriesOf(resolver).put(oe.getConId(), sub);
			}
			// A group already stored for a conId is kept, so the first group cached for it wins
			// over later ones.
			if (!UnderlyingResolver.resultsOf(resolver).containsKey(oe.getConId()))
			{
				UnderlyingResolver.resultsOf(resolver).put(oe.getConId(), group);
			}
		}
		callback.onResult(group);
		return;
	}

	final UnderlyingResolver resolver;

	public IndexResultHandler(UnderlyingResolver res, ContractDefinition index, LoadCallback callback)
	{
		this.resolver = res;
		this.callback = callback;
		this.index = index;
	}

	private final LoadCallback callback;
	private final ContractDefinition index;

}
