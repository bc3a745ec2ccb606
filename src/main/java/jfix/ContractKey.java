/*
 * Parses and prints the "conid" or "conid@exchange" text and compares keys by value. Empty
 * exchanges are stored as null, so a text with a bare "@" and one without it give the same key.
 * Parsing and printing round-trip for trimmed input.
 */
package jfix;

import jclient.Contract2;

/**
 * A contract by its "conidEx" text: the conid, and "@exchange" when the exchange is part of the
 * key (e.g. "265598@SMART", or "265598"). Equal when conid and exchange are.
 */
public final class ContractKey {
	private final int m_conid;
	private final String m_exchange;

	private ContractKey(int conid, String exchange) {
		m_conid = conid;
		// Both "" and null become null, so a contract with an empty exchange and one without get
		// equal keys.
		m_exchange = exchange == null || exchange.isEmpty() ? null : exchange;
	}

	/** The key of a contract, with its exchange when withExchange is set. */
	public ContractKey(Contract2 source, boolean withExchange) {
		// Without withExchange, every exchange of the same conid maps to one key.
		this(source.getConid(), withExchange ? source.getExchange() : null);
	}

	/** The key a conidEx text names; a text whose conid is not a number throws NumberFormatException. */
	public static ContractKey fromConidEx(String conidEx) {
		int at = conidEx.indexOf('@');
		// " 265598 @ SMART " gives conid 265598 and exchange "SMART"; a null text throws
		// NullPointerException.
		return at < 0 ? new ContractKey(Integer.parseInt(conidEx.trim()), null)
				: new ContractKey(Integer.parseInt(conidEx.substring(0, at).trim()), conidEx.substring(at + 1).trim());
	}

	public int getConid() {
		return m_conid;
	}

	public String getExchange() {
		return m_exchange;
	}

	public String toConidEx() {
		// The exchange is left out when it is null, so fromConidEx("265598") prints back as
		// "265598".
		return m_exchange == null ? String.valueOf(m_conid) : m_conid + "@" + m_exchange;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ContractKey && ((ContractKey) o).m_conid == m_conid
				&& java.util.Objects.equals(((ContractKey) o).m_exchange, m_exchange);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal keys hash the same.
		return 31 * m_conid + (m_exchange == null ? 0 : m_exchange.hashCode());
	}

	@Override
	public String toString() {
		return toConidEx();
	}
}
