/*
 * Filters the owning template's model contracts into m_loaded, the working set that the template's
 * lookups read. Each load clears that set first, so results never pile up across calls. find
 * reloads with its own filter and then puts the earlier set back, so size, get, list and
 * getChoices still see the last load afterwards. getLeg does not use the loaded contracts at all;
 * it reaches back through the owner to its order.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import elrelin.ContractDefinition;
import jfix.SecType;
import jutils.ArrayUtils;

/**
 * The contracts of a template's model that the last load matched, and the lookups the template
 * places its legs with.
 */
public class LegContracts {
	private final ComboTemplate m_owner;
	/**
	 * Replaced on each load and returned by list as this same object, so a caller holding that
	 * list sees every later load.
	 */
	private final List<ContractDefinition> m_loaded = new ArrayList<ContractDefinition>();

	LegContracts(ComboTemplate owner) {
		m_owner = owner;
	}

	/**
	 * Keeps the model's contracts of the sec type that match every value given (an empty value
	 * matches all) and that the template accepts; true when any matched.
	 */
	boolean load(SecType secType, String expiry, String exchange, String listingExchange, String strike,
			String right, String symbol, String tradingClass) {
		// Clearing first makes each load a fresh filter rather than an addition to the previous
		// result.
		m_loaded.clear();
		for (ContractDefinition d : m_owner.getModel().contracts()) {
			// The sec type is compared with ==, and every other filter is a string match that an
			// empty wanted value always passes. The strike is compared as the text
			// ArrayUtils.format gives, so a wanted strike must be written the way format writes
			// it. The right is compared as String.valueOf of its char code. The template's accept
			// check runs last, and only for contracts that passed every field.
			if (d.getSecType() == secType && matches(expiry, d.getExpiry()) && matches(exchange, d.getExchange())
					&& matches(listingExchange, d.getPrimaryExchange())
					&& matches(strike, ArrayUtils.format(d.getStrike()))
					&& matches(right, String.valueOf(d.getRightCode())) && matches(symbol, d.getSymbol())
					&& matches(tradingClass, d.getTradingClass())
					&& m_owner.accept(d.getTradingClass(), d.getSymbol(), d.getUnderlyingName(), new ContractDetails(d))) {
				m_loaded.add(d);
			}
		}
		return !m_loaded.isEmpty();
	}

	/**
	 * Keeps the model's contracts of the sec type with this symbol, exchange, expiry, strike,
	 * currency and multiplier (an empty value or a multiplier below 1 matches all); true when any matched.
	 */
	boolean load(SecType secType, String symbol, String exchange, String expiry, String strike, String currency,
			int multiplier) {
		// Runs the wider load with no listing-exchange or right filter and the model's fullName as
		// trading class. Its result is not used, because the removal below can still empty the
		// set, so emptiness is checked only after it.
		load(secType, expiry, exchange, "", strike, "", symbol, m_owner.getModel().fullName());
		// Example: multiplier 100 keeps a contract with 100 and drops one with 10; a contract of
		// another currency is dropped when a currency is given.
		m_loaded.removeIf(d -> !matches(currency, d.getCurrency()) || (multiplier > 0 && d.getMultiplier() != multiplier));
		return !m_loaded.isEmpty();
	}

	/** The distinct values of the loaded contracts for the field of that name (FieldNames), in order. */
	Vector<String> getChoices(String field) {
		// Strikes are keyed by number, so the TreeMap orders 2.5, 10, 100 numerically where text
		// order would give 10, 100, 2.5; equal strikes collapse to one entry.
		TreeMap<Double, String> strikes = new TreeMap<Double, String>();
		TreeSet<String> values = new TreeSet<String>();
		for (ContractDefinition d : m_loaded) {
			// Only one branch can match a given label, so only one of the two collections ever
			// fills. An unknown label leaves both empty and gives an empty Vector. Empty expiries
			// and right code 0 are skipped, so no blank choice appears.
			if (FieldNames.LABELS[LegField.STRIKE].equals(field)) {
				strikes.put(d.getStrike(), ArrayUtils.format(d.getStrike()));
			} else if (FieldNames.LABELS[LegField.EXPIRY].equals(field) && !ArrayUtils.isEmpty(d.getExpiry())) {
				values.add(d.getExpiry());
			} else if (FieldNames.LABELS[LegField.RIGHT].equals(field) && d.getRightCode() != 0) {
				values.add(String.valueOf(d.getRightCode()));
			}
		}
		// strikes in the order of their numbers, the others as text
		return new Vector<String>(strikes.isEmpty() ? values : strikes.values());
	}

	/**
	 * An empty wanted value matches any value. Otherwise the match is exact and case-sensitive,
	 * and a null value never matches a non-empty wanted one.
	 */
	private static boolean matches(String wanted, String value) {
		return ArrayUtils.isEmpty(wanted) || wanted.equals(value);
	}

	/** The one contract of the model with these values, or null when there is none or several. */
	ContractDefinition find(SecType secType, String expiry, String strike, char right) {
		// load overwrites m_loaded, so the current set is copied here and restored below, leaving
		// the caller's loaded contracts unchanged on return. Only sec type, expiry, strike and
		// right filter here, plus the model's fullName as trading class; exchange and symbol are
		// left open.
		List<ContractDefinition> kept = new ArrayList<ContractDefinition>(m_loaded);
		// Two or more matches give null just as none does.
		boolean found = load(secType, expiry, "", "", strike, String.valueOf(right), "", m_owner.getModel().fullName())
				&& m_loaded.size() == 1;
		ContractDefinition d = found ? m_loaded.get(0) : null;
		m_loaded.clear();
		m_loaded.addAll(kept);
		return d;
	}

	int size() {
		return m_loaded.size();
	}

	ContractDefinition get(int i) {
		return m_loaded.get(i);
	}

	List<ContractDefinition> list() {
		return m_loaded;
	}

	/**
	 * Sorts a copy, so the loaded order that get and list expose is never changed.
	 */
	ContractDefinition[] toArray(boolean sorted) {
		List<ContractDefinition> list = new ArrayList<ContractDefinition>(m_loaded);
		if (sorted) {
			list.sort(ChoiceListModel.COMPARATOR);
		}
		return list.toArray(new ContractDefinition[0]);
	}

	/** The listing exchanges of the loaded contracts, the given one first when there is one. */
	Vector<Object> getExchanges(String first) {
		// The given exchange goes first even when no loaded contract lists it. The rest follow
		// sorted and distinct, without the given one, so it appears only once. Example: first "B"
		// with contracts on C, A and B gives B, A, C.
		Vector<Object> v = new Vector<Object>();
		if (!ArrayUtils.isEmpty(first)) {
			v.add(first);
		}
		TreeSet<String> set = new TreeSet<String>();
		for (ContractDefinition d : m_loaded) {
			if (!ArrayUtils.isEmpty(d.getPrimaryExchange()) && !d.getPrimaryExchange().equals(first)) {
				set.add(d.getPrimaryExchange());
			}
		}
		v.addAll(set);
		return v;
	}

	/** The leg placed i-th on the template's order. */
	TemplateLeg getLeg(int i) {
		// i counts legs placed on the owner's order, not contracts matched by the last load.
		return m_owner.getOrder().getLeg(i);
	}
}
