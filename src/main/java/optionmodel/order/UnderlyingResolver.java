/*
 * Resolves an order's underlying chain and its index legs. loadForOrder subscribes the caller to
 * ChainLoader for the underlying's conId, with a listener that refreshes the selection. Index
 * contracts go through loadIndexEntry, which reuses any LegGroup already stored. Otherwise it
 * looks the index up directly when dividend sharing is allowed, or else walks the sampled indexes
 * one lookup at a time. Both paths end in IndexResultHandler, which fills the two concurrent maps
 * and answers the LoadCallback.
 */
package optionmodel.order;

import feature.search.local.loader.SampleContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.Contract2;

import jfix.SecType;
import jfix.LookupRequest;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;

/**
 * Performs retrieving of the legs for order processing
 *
 */
public class UnderlyingResolver
{
	/**
	 * Static, so shared by every resolver; getPendingIndexes returns this live list.
	 */
	private static List<OptionEntry> pendingIndexes = new ArrayList<>(0);

	private static ClientApp session()
	{
		return ClientApp.getInstance();
	}

	private OrderModel optionModel()
	{
		return session().getOrderModel();
	}

	public void loadForOrder(final SelectionModel contract, ListListener cb)
	{
		Contract2 con = optionModel().getUnderlying(contract);
		// A missing underlying gives id 0, which loadForConId answers at once with a null list
		// instead of subscribing.
		int id = con == null ? 0 : con.getUnderlyingConId();
		loadForConId(id, cb, new StateChangeHandler(this, contract));
	}

	public void loadForConId(int id, ListListener cb, StateChangeListener listener)
	{
		if (id == 0)
		{
			cb.onListUpdate(id, null);
			return;
		}
		loader.forConId(id, true).subscribe(cb, listener);
	}

	private final ChainLoader loader = new ChainLoader(this, null);

	OptionEntry getEntry(int id)
	{
		return entriesById.get(id);
	}

	private final Map<Integer, OptionEntry> entriesById = new ConcurrentHashMap<>();
	private final Map<Integer, LegGroup> resultsById = new ConcurrentHashMap<>();

	private void loadIndexEntry(Contract2 co, LoadCallback cb1)
	{
		{
			if (co == null || co.getSecType() != SecType.IDX)
			{
				cb1.onFailure("Not an index:" + co);
				return;
			}
		}
		ContractDefinition over = co.getDefinition();
		if (over != null)
		{
			// Only a first sighting is cached; an existing entry for the conId is kept.
			if (!entriesById.containsKey(co.getConId()))
			{
			 entriesById.put(co.getConId(), new OptionEntry(over));
			}
		}
		if (over == null)
		{
			cb1.onFailure("No definition:" + co);
			return;
		}
		resolveDividends(over, cb1);
	}

	private void resolveDividends(ContractDefinition cd, LoadCallback cb1)
	{
		int id = cd.getConId();

		// if underlying entry already exists, go on with it
		LegGroup group = resultsById.get(id);
		// A stored group answers synchronously, without any lookup.
		if (group != null)
		{
			cb1.onResult(group);
			return;
		}

		boolean shared = session().getLogonAttributes().isDividendsShareAllowed();
		if (shared)
		{
			// a positive notice days value is looked up instead of the contract id
			if (cd.getNoticeDays() > 0)
			{
				// A positive value is a conId written by IndexLookupCallback when a later index
				// points at the first one found.
				fetchIndex(cd.getNoticeDays(), cd, cb1);
				return;
			}
			fetchIndex(cd.getConId(), cd, cb1);
			return;
		}

		// ignore index part, and do the same as it would be normal stocks
		resolveSampled(cd, cb1);
	}

	private void fetchIndex(int id, ContractDefinition cd, LoadCallback callback)
	{
		LookupRequest req = new LookupRequest();
		req.setConId(id);
		session().getExecutor().lookup(req, new IndexResultHandler(this, cd, callback));

	}

	private void resolveSampled(ContractDefinition cd, LoadCallback cb1)
	{
		SampleContract sc = new SampleContract(cd.getCurrency(), cd.getSymbol());
		// Sampled indexes for this currency and symbol; with none, the definition alone becomes a
		// one-entry group.
		List<SampleContract> pending = (List) SampledIndexes.BY_CONTRACT.get(sc);
		IndexResultHandler rh = new IndexResultHandler(this, cd, cb1);
		if (pending == null)
		{
			ChoiceList c1 = new ChoiceList();
			c1.add(cd);
			rh.handleResults(c1);
			return;
		}
		ChoiceList found = new ChoiceList();
		// Starts at position 0; each IndexLookupCallback requests the next position until the list
		// is done.
		fetchNextIndex(pending, 0, found, rh);
	}

	private void fetchNextIndex(final List<SampleContract> pending, int seq, ChoiceList accum, IndexResultHandler rh)
	{
		// seq must be a valid position in pending; the callback advances it by one per reply.
		SampleContract element = pending.get(seq);
		LookupRequest req = new LookupRequest();
		req.setCurrency(element.getCurrency());
		req.setSymbol(element.getSymbol());
		req.setSecType(SecType.IDX);
		// Unlike fetchIndex, this searches by currency, symbol and index type within the session's
		// lookup context rather than by conId.
		session().getExecutor().lookupWithContext(req, session().getLookupContext(), new IndexLookupCallback(this, accum, seq, pending, rh));
	}

	// accessors used by the callback classes of this package
	static List getPendingIndexes()
	{
		return pendingIndexes;
	}

	static void loadIndexOf(UnderlyingResolver resolver, Contract2 co, LoadCallback cb1)
	{
		resolver.loadIndexEntry(co, cb1);
	}

	static ClientApp clientApp()
	{
		return session();
	}

	static ChainLoader loaderOf(UnderlyingResolver resolver)
	{
		return resolver.loader;
	}

	static Map<Integer, OptionEntry> entriesOf(UnderlyingResolver resolver)
	{
		return resolver.entriesById;
	}

	static Map<Integer, LegGroup> resultsOf(UnderlyingResolver resolver)
	{
		return resolver.resultsById;
	}

	/**
	 * Used by IndexLookupCallback to request the next sampled index in the chain.
	 */
	static void fetchNext(UnderlyingResolver resolver, List pending, int seq, ChoiceList accum, IndexResultHandler rh)
	{
		resolver.fetchNextIndex(pending, seq, accum, rh);
	}
}
