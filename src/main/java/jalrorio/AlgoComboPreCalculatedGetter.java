/*
 * Produces a combo's definition and legs for a listener, either at once from legs the caller gave,
 * or after fetching each leg's contract from the session's contract cache. start sends one request
 * per leg and counts the answers down in a shared counter. Whichever answer, success or error,
 * brings the counter to zero runs build, which makes the leg list and then the BAG definition. A
 * leg whose request failed keeps a null definition, and the combo is still built.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import elrelin.ContractDefinition;

import jclient.ClientApp;
import jclient.Contract2;

import jfix.ComboSpec;
import jfix.OrderSide;
import jfix.SecType;

import trader.common.data.ContractListener;

/**
 * Builds a combo whose price an algo calculates, without asking the server for the combo: the
 * legs of the spec (each "conid@exchange" with its signed ratio) are looked up in the session's
 * contracts, then the combo's definition (a BAG on the exchange, in the currency) and its legs go
 * to the listener.
 */
public class AlgoComboPreCalculatedGetter {
	private final ComboBuildListener m_listener;
	private final ComboSpec m_spec;
	private final CalendarEntry m_legs;
	private final String m_exchange;
	private final String m_currency;

	/**
	 * @param legs the combo's legs when the caller has them; null: they are made from the spec
	 */
	public AlgoComboPreCalculatedGetter(ComboBuildListener listener, ComboSpec spec, CalendarEntry legs,
			String exchange, String currency) {
		m_listener = listener;
		m_spec = spec;
		m_legs = legs;
		m_exchange = exchange;
		m_currency = currency;
	}

	/** Looks the legs up (from the server where not known yet) and builds the combo once all are in. */
	public void start() {
		if (m_legs != null) {
			m_listener.onBuilt(definition(m_legs), m_legs);
			return;
		}
		final String[] keys = m_spec.getLegs();
		final ContractDefinition[] details = new ContractDefinition[keys.length];
		// Held in a one-element array so the anonymous listeners can decrement it; guarded by
		// synchronizing on that array.
		final int[] waiting = { keys.length };
		// With no legs no callback would ever fire, so the combo is built here directly.
		if (keys.length == 0) {
			build(keys, details);
			return;
		}
		for (int i = 0; i < keys.length; i++) {
			final int index = i;
			ClientApp.getInstance().getContractCache().requestContract(conid(keys[i]), new ContractListener() {
				@Override
				public void onContract(Contract2 contract) {
					details[index] = contract.getDefinition();
					done();
				}

				@Override
				public void onError(String message) {
					jutils.ArrayUtils.logError("Combo leg " + keys[index] + ": " + message);
					done();
				}

				private void done() {
					boolean last;
					synchronized (waiting) {
						last = --waiting[0] == 0;
					}
					if (last) {
						build(keys, details);
					}
				}
			});
		}
	}

	private void build(String[] keys, ContractDefinition[] details) {
		CalendarEntry legs = new CalendarEntry();
		for (int i = 0; i < keys.length; i++) {
			// A ratio of -2 gives a leg of size 2 on the SELL side, and a ratio of 0.6 rounds to
			// size 1; a key with no '@' takes the combo's exchange.
			double ratio = m_spec.getRatio(keys[i]);
			int at = keys[i].indexOf('@');
			String exchange = at >= 0 ? keys[i].substring(at + 1) : m_exchange;
			legs.add(new ComboLeg(conid(keys[i]), (int) Math.round(Math.abs(ratio)),
					ratio < 0 ? OrderSide.SELL.getCode() : OrderSide.BUY.getCode(), exchange, details[i]));
		}
		legs.setRatio(m_spec.getFactor());
		m_listener.onBuilt(definition(legs), legs);
	}

	/** The combo's own definition: a BAG of the legs, on the exchange, in the currency. */
	private ContractDefinition definition(CalendarEntry legs) {
		ContractDefinition definition = new ContractDefinition();
		definition.setSecType(SecType.BAG);
		definition.setCombo(true);
		// The symbol is taken from the first leg, or is the empty string when there are no legs or
		// the first leg has no symbol.
		definition.setSymbol(legs.legCount() > 0 && legs.getLeg(0).getSymbol() != null ? legs.getLeg(0).getSymbol() : "");
		definition.setCurrency(m_currency);
		definition.setExchangeCode(m_exchange);
		List<elrelin.ComboLeg> list = new ArrayList<elrelin.ComboLeg>();
		for (ComboLeg leg : legs) {
			list.add(leg);
		}
		definition.setLegs(list);
		definition.setDescription(legs.getComboKey());
		return definition;
	}

	private static int conid(String key) {
		int at = key.indexOf('@');
		// For example, "1234@X" gives 1234; a non-numeric part throws NumberFormatException.
		return Integer.parseInt(at >= 0 ? key.substring(0, at) : key);
	}
}
