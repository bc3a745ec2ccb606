/*
 * Holds what a combo template works on: the underlying's symbol, exchange and trading class, plus
 * a private copy of the contracts known for it. Templates read these through the oddly named
 * accessors, which stand as they are. They push the combo's validity back through setValid, and a
 * single listener hears each push. getContract finds the underlying among the contracts by sec
 * type and exchange.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import elrelin.ChoiceList;
import elrelin.ContractDefinition;
import jfix.SecType;
import jutils.ArrayUtils;

/**
 * What a combo template works on: the underlying's symbol, trading class and exchange, the
 * contracts known for it (the underlying, its futures and options), the quantity mode, and
 * whether the chosen combo can be ordered.
 */
// guess: callers read the symbol as isSupported(), the trading class as fullName(), the exchange
// as isFuture(), and reach validity (isOption()), quantity mode (tickerSize()) and underlying
// (isCombo()) through the model itself
public class ComboModel {
	/** Quantity mode in which the template's quantity is the legs' own ratio. */
	public static final int RATIO_MODE = 2;

	private final String m_symbol;
	private final String m_exchange;
	private String m_tradingClass;
	/**
	 * Filled once by the constructor; contracts() hands out this same live list, so callers share
	 * and can change it.
	 */
	private final List<ContractDefinition> m_contracts = new ArrayList<ContractDefinition>();
	private int m_mode;
	private boolean m_valid;
	/**
	 * Only one listener is kept; setting another replaces the last.
	 */
	private Runnable m_validListener;

	public ComboModel(String symbol, String exchange, String tradingClass, List<ContractDefinition> contracts) {
		m_symbol = symbol;
		m_exchange = exchange;
		m_tradingClass = tradingClass;
		// The caller's list is copied, so later changes to it do not reach the model; a null list
		// throws here.
		m_contracts.addAll(contracts);
	}

	public List<ContractDefinition> contracts() {
		return m_contracts;
	}

	/** The contracts legs are chosen from, as a lookup returns them. */
	public ChoiceList getLegFormat() {
		// A new ChoiceList each call, holding the same definitions.
		ChoiceList list = new ChoiceList();
		list.addAll(m_contracts);
		return list;
	}

	/** The underlying's symbol. */
	public String isSupported() {
		return m_symbol;
	}

	/** The trading class chosen (empty: any). */
	public String fullName() {
		return m_tradingClass;
	}

	public void setTradingClass(String tradingClass) {
		m_tradingClass = tradingClass;
	}

	/** The exchange the model's futures are listed on. */
	public String isFuture() {
		return m_exchange;
	}

	public ComboModel isOption() {
		return this;
	}

	public void setValid(boolean valid) {
		// The listener runs on every call, even when the validity has not changed.
		m_valid = valid;
		if (m_validListener != null) {
			m_validListener.run();
		}
	}

	public boolean isValid() {
		return m_valid;
	}

	/** Told each time the validity is set (the dialog enables its OK button). */
	public void setValidListener(Runnable listener) {
		m_validListener = listener;
	}

	public ComboModel tickerSize() {
		return this;
	}

	public int getMode() {
		return m_mode;
	}

	public void setMode(int mode) {
		m_mode = mode;
	}

	public ComboModel isCombo() {
		return this;
	}

	/** The underlying (stock, index or future) on the exchange, or on any exchange when none is named or listed. */
	public ContractDefinition getContract(String exchange) {
		ContractDefinition any = null;
		for (ContractDefinition d : m_contracts) {
			// Only stocks, indexes and futures count as an underlying; options and futures options
			// are passed over.
			if (d.getSecType() == SecType.STK || d.getSecType() == SecType.IND || d.getSecType() == SecType.FUT) {
				if (ArrayUtils.isEmpty(exchange) || exchange.equals(d.getExchange())) {
					return d;
				}
				// Keeps the first underlying seen, so a named exchange that none lists falls back
				// to the earliest one. For example, asking for "CME" when only an "ICE" future is
				// listed returns that future; with no underlying at all the result is null.
				any = any == null ? d : any;
			}
		}
		return any;
	}
}
