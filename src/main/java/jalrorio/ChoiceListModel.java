/*
 * Keeps every contract definition it was given and a shown subset, which load and apply rebuild
 * from the full list each time, so filters never stack. The filter arrays last applied are stored
 * for the chain's getters. The value getters derive unique strikes and expiries, in list order,
 * from the shown or the full list.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import jfix.SecType;

/**
 * The contracts a chooser offers: the definitions it was given, narrowed by the filter values
 * applied (expiries, strikes), in COMPARATOR order when sorted.
 */
public class ChoiceListModel {
	/** Expiry, then strike, then right (calls before puts), then conid. */
	public static final ContractComparator COMPARATOR = Comparator
			.comparing((ContractDefinition d) -> d.getExpiry() == null ? "" : d.getExpiry())
			.thenComparingDouble(ContractDefinition::getStrike)
			.thenComparingInt(d -> -d.getRightCode())
			.thenComparingInt(ContractDefinition::getConid)::compare;

	/**
	 * Fixed after construction, except for the symbol filter in the second constructor; m_shown is
	 * always rebuilt from it.
	 */
	private final List<ContractDefinition> m_all;
	private final List<ContractDefinition> m_shown = new ArrayList<ContractDefinition>();
	private String[] m_defaults;
	private String[] m_filter;
	private String[] m_dates;

	public ChoiceListModel(ChoiceList choices, boolean sorted) {
		m_all = new ArrayList<ContractDefinition>(choices);
		if (sorted) {
			m_all.sort(COMPARATOR);
		}
		m_shown.addAll(m_all);
	}

	/** The choices of one symbol, sorted. */
	public ChoiceListModel(ChoiceList choices, String symbol) {
		this(choices, true);
		// A null symbol keeps every contract; otherwise the symbol must match exactly.
		m_all.removeIf(d -> symbol != null && !symbol.equals(d.getSymbol()));
		// retainAll keeps m_shown in the order it already had, which is sorted here.
		m_shown.retainAll(m_all);
	}

	/**
	 * Narrows the choices to the contracts matching every value given (an empty value or a
	 * multiplier of 0 matches all): sec type, symbol, exchange, expiry, strike, right, currency.
	 */
	public void load(SecType secType, String symbol, String exchange, String expiry, String strike, String right,
			String currency, int multiplier, boolean sorted, boolean unused) {
		// Cleared first, so every call filters the full list again instead of the last result.
		m_shown.clear();
		for (ContractDefinition d : m_all) {
			if ((secType == null || d.getSecType() == secType) && is(symbol, d.getSymbol())
					&& is(exchange, d.getExchange()) && is(expiry, d.getExpiry())
					&& is(strike, jutils.ArrayUtils.format(d.getStrike()))
					&& is(right, String.valueOf(d.getRightCode())) && is(currency, d.getCurrency())
					&& (multiplier == 0 || d.getMultiplier() == 0 || d.getMultiplier() == multiplier)) {
				m_shown.add(d);
			}
		}
		if (sorted) {
			m_shown.sort(COMPARATOR);
		}
	}

	private static boolean is(String wanted, String value) {
		// Null and empty both mean "no filter"; otherwise the comparison is exact and case
		// sensitive.
		return wanted == null || wanted.isEmpty() || wanted.equals(value);
	}

	public int size() {
		return m_shown.size();
	}

	public ContractDefinition getContract(int i) {
		return m_shown.get(i);
	}

	/**
	 * Narrows the choices to the given values: expiries among dates, strikes (as text) among
	 * strings or filter; a null array does not narrow. The defaults and the other values are kept
	 * by the chain's own columns.
	 */
	// guess: which array narrows which field is read off the option chain filter's names
	public void apply(String[] defaults, String[] strings, Object[] values, String[] filter, String[] dates,
			boolean unused1, boolean unused2) {
		m_defaults = defaults;
		m_filter = filter;
		m_dates = dates;
		// Like load, this starts from the full list. A contract must pass every non-null array: a
		// strike listed in strings but missing from filter is dropped.
		m_shown.clear();
		for (ContractDefinition d : m_all) {
			if (dates != null && !Arrays.asList(dates).contains(d.getExpiry())) {
				continue;
			}
			String strike = jutils.ArrayUtils.format(d.getStrike());
			if (strings != null && !Arrays.asList(strings).contains(strike)) {
				continue;
			}
			if (filter != null && !Arrays.asList(filter).contains(strike)) {
				continue;
			}
			m_shown.add(d);
		}
	}

	/** The strikes of the choices shown, as text, each once, in order. */
	public String[] getStringValues() {
		// This follows m_shown's order, so the strikes come out sorted only when the shown list
		// was.
		return strikes(m_shown).toArray(new String[0]);
	}

	/** The strikes of the choices shown, as numbers (Double), each once, in order. */
	public Object[] getObjectValues() {
		// The strikes are deduplicated as Doubles (by equals) rather than as text, so this can
		// differ in length from getStringValues.
		return m_shown.stream().map(ContractDefinition::getStrike).distinct().toArray();
	}

	/** The default values last applied, or null. */
	public String[] getDefaultValues() {
		return m_defaults;
	}

	/** The filter last applied (applied) or the unfiltered one, every strike (not applied). */
	public String[] getFilterValues(boolean applied) {
		return applied ? m_filter : getDefaultFilterValues();
	}

	/** The filter that narrows nothing: every strike of the choices, as text. */
	public String[] getDefaultFilterValues() {
		// This reads from the full list, so the result ignores any load or apply.
		return strikes(m_all).toArray(new String[0]);
	}

	/** The expiries last applied, or null. */
	public String[] getSelectedValues() {
		return m_dates;
	}

	/** The expiries of the choices, each once, in order. */
	public String[] getAvailableSelections() {
		// Contracts with no expiry are skipped; the first appearance of each expiry sets its
		// place.
		return m_all.stream().map(ContractDefinition::getExpiry).filter(e -> e != null).distinct().toArray(String[]::new);
	}

	/** The first expiry, selected when the chooser opens; null when there is none. */
	public String[] getInitialSelectedValues() {
		String[] all = getAvailableSelections();
		return all.length == 0 ? null : new String[] { all[0] };
	}

	private static List<String> strikes(List<ContractDefinition> list) {
		List<String> out = new ArrayList<String>();
		for (ContractDefinition d : list) {
			// Strikes that format to the same text count once, and the first one seen keeps its
			// place.
			String strike = jutils.ArrayUtils.format(d.getStrike());
			if (!out.contains(strike)) {
				out.add(strike);
			}
		}
		return out;
	}
}
