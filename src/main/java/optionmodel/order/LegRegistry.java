/*
 * Caches leg entries for option orders in three synchronized maps: primary and CFD-secondary
 * entries keyed by combo key or conId, and every registered entry by conId. findLegs answers from
 * the key maps when both entries are cached. Otherwise it hands loading to PrimaryLegLoader or
 * SecondaryLegLoader, run on the client's executor with the same ResultCallback. Static accessors
 * let the package's loader and listener classes reach the secondary map, build LegsCollector
 * listeners and get the client session.
 */
package optionmodel.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jclient.SelectionModel;
import jclient.ContractLookup;
import jclient.ClientApp;
import jclient.DetailsListener;
import jclient.Contract2;

import jfix.SecType;
import jfix.LookupRequest;

/**
 * Indexer and loader for leg contracts.
 *
 */
public class LegRegistry
{
	/**
	 * Shared callback that discards both results and failures.
	 */
	public static final ResultCallback NO_OP_CALLBACK = new NullResultHandler();

	private static ClientApp session()
	{
		return ClientApp.getInstance();
	}

	private final Map<Object, OptionEntry> primaryByKey = Collections.synchronizedMap(new HashMap<>());
	private final Map<Object, OptionEntry> secondaryByKey = Collections.synchronizedMap(new HashMap<>());
	/**
	 * Keyed by conId; register writes here on every call, even when the key is null and neither
	 * key map is touched.
	 */
	private final Map<Integer, OptionEntry> byIndex = Collections.synchronizedMap(new HashMap<>());

	public void register(SecType sec, Object key, OptionEntry le)
	{
		if (key != null)
		{
			// Only CFD legs count as secondary; every other security type is stored as primary.
			if (sec == SecType.CFD)
			{
				secondaryByKey.put(key, le);
			}
			else
			{
				primaryByKey.put(key, le);
			}
		}
		indexLeg(le);
	}

	/**
	 * Searches the primary map only; secondary entries are read through findLegs or secondaryOf.
	 */
	public OptionEntry getByKey(Object key)
	{
		return primaryByKey.get(key);
	}

	public void indexLeg(OptionEntry le)
	{
		byIndex.put(le.getConId(), le);
	}

	public OptionEntry getByIndex(int index)
	{
		OptionEntry ret = byIndex.get(index);
		if (ret == null)
		{
			// Never returns null: an unknown conId yields the EMPTY sentinel.
			ret = OptionEntry.EMPTY;
		}
		return ret;
	}

	/**
	 * A combo is keyed by its combo-leg key, anything else by its conId; keyOfLeg applies the same
	 * rule to a bare contract.
	 */
	public static Object keyOf(SelectionModel contract)
	{
		return contract.hasComboContract() ?
			(contract.getContract().getComboLegs().getKey()) :
			contract.getConId();
	}

	public static Object keyOfLeg(Contract2 co2)
	{
		return co2.isCombo() ?
			(co2.getComboLegs().getKey()) :
			co2.getConId();
	}

	/**
	 * Returns the order's contract; a combo contract is replaced by the
	 * underlying of the order model.
	 * @param msg order
	 * @return the actual leg contract
	 */
	private static Contract2 resolveLeg(SelectionModel msg)
	{
		Contract2 leg = msg.getContract();
		if (leg.isCombo())
		{
			leg = session().getOrderModel().getUnderlying(msg);
		}

		return leg;
	}

	/**
	 * The order may be an option or an option leg.
	 *
	 * @param msg - the order
	 * @param callback
	 */
	public void findLegs(SelectionModel msg, ResultCallback callback)
	{
		if (msg == null)
		{
			callback.onFailure("Error: null order passed");
			return;
		}
		if (!OrderModel.allowsLegs(msg))
		{
			callback.onFailure("Error: don't allow stk and cfd");
			return;
		}
		// For a combo, the check below applies to the underlying returned by resolveLeg, not to
		// the combo itself.
		Contract2 leg = resolveLeg(msg);
		if (leg == null || !leg.isOptionOrLeg())
		{
			callback.onFailure("Error: expect option or option leg in order");
			return;
		}
		Object key = keyOf(msg);
		ArrayList<OptionEntry> res = new ArrayList<>();
		OptionEntry primaryLeg = primaryByKey.get(key);
		OptionEntry secLeg = secondaryByKey.get(key);
		// Both entries cached, so no lookup is needed. EMPTY marks a known-absent leg and is left
		// out: primary=EMPTY with secondary=X returns [X]. If both are EMPTY, the call fails.
		if (secLeg != null && primaryLeg != null)
		{
			if (primaryLeg != OptionEntry.EMPTY)
			{
				res.add(primaryLeg);
			}
			if (secLeg != OptionEntry.EMPTY)
			{
				res.add(secLeg);
			}
			if ((primaryLeg == OptionEntry.EMPTY && secLeg == OptionEntry.EMPTY))
			{
				callback.onFailure("No valid stk/cfd");
				return;
			}

			callback.onResult(res);
			return;
		}
		// Only the primary is cached: it goes into the list and SecondaryLegLoader receives that
		// list with the key and callback.
		if (primaryLeg != null)
		{
			res.add(primaryLeg);
			session().execute(new SecondaryLegLoader(this, msg, res, key, callback));
			return;
		}
		// Reached when neither entry is cached, or when only a secondary is; loading starts from
		// the resolved leg contract.
		session().execute(new PrimaryLegLoader(this, leg, callback, key, res, msg));
	}

	private trader.common.data.ContractListener makeListener(final ArrayList<OptionEntry> accumulator, final Object key, final ResultCallback callback)
	{
		return new LegsCollector(this, key, accumulator, callback);
	}

	/**
	 * Load contract for a leg by its selection model contract
	 *
	 * @param msg
	 * @param callback
	 */
	public void queryLeg(SelectionModel msg, trader.common.data.ContractListener callback)
	{
		Contract2 leg = resolveLeg(msg);
		if (leg == null || !leg.isOptionOrLeg())
		{
			callback.onError("Error: expect option leg in order");
			return;
		}
		Object key = keyOf(msg);
		// Requests a CFD with the leg's symbol, restricted to the leg's exchange; LegQueryCallback
		// gets the order key together with the caller's listener.
		ContractLookup findLeg = new ContractLookup(leg.getSymbol(), "", SecType.CFD, 0);
		findLeg.setExchange(leg.getExchange());
		session().getExecutor().requestContractDetails((LookupRequest) findLeg, (DetailsListener) new LegQueryCallback(this, key, callback));
	}

	/**
	 * Returns true when the leg is answered from the conId index, the option's leg order or the
	 * client's contract cache. false means the callback was not invoked here.
	 */
	public boolean tryLoadLeg(SelectionModel option, int legConId, Object legKey, trader.common.data.ContractListener callback)
	{
		OptionEntry oe = getByIndex(legConId);
		if (!OptionEntry.isUnresolved(oe))
		{
			oe.deliver(callback);
			return true;
		}
		// A leg order on the option takes precedence over the contract cache lookup by legConId.
		Contract2 legContract = null;
		SelectionModel leg = option.getLegOrder();
		if (leg != null)
		{
			legContract = leg.getContract();
		}
		else
		{
			legContract = session().getContractCache().getContract(legConId);
		}
		if (legContract != null)
		{
			// Registering before notifying places the leg in the conId index, so a later
			// tryLoadLeg takes the first branch.
			register(legContract.getSecType(), legKey, new OptionEntry(legContract.getDefinition()));
			callback.onContract(legContract);
			return true;
		}
		return false;
	}

	public void clearAll()
	{
		primaryByKey.clear();
		secondaryByKey.clear();
		byIndex.clear();
	}

	// accessors used by the callback classes of this package
	static trader.common.data.ContractListener listenerFor(LegRegistry registry, ArrayList accumulator, Object key, ResultCallback callback)
	{
		return registry.makeListener(accumulator, key, callback);
	}

	/**
	 * Returns the live map rather than a copy, so writes by callers change the registry.
	 */
	static Map secondaryOf(LegRegistry registry)
	{
		return registry.secondaryByKey;
	}

	static ClientApp clientApp()
	{
		return session();
	}
}
