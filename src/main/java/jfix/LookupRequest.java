/*
 * Contract lookup request: every instance takes a new request id when it is built. The criteria
 * are set through setters before writeTo, and writeTo sends the kind and id and then each
 * criterion. A zero contract id is left out, and the other criteria go through appendString even
 * when they are null.
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Looks up contracts by contract id, or by symbol, currency, type and exchange: 6040 the request
 * kind, 6556 the request id, 6008 the contract id, Symbol (55), Currency (15), SecurityType
 * (167) and SecurityExchange (207).
 */
public class LookupRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 38;

	/**
	 * One counter shared by every LookupRequest, SecDefRequest included; it starts at 1 and the
	 * atomic increment gives concurrent constructions distinct ids.
	 */
	private static final AtomicInteger s_ids = new AtomicInteger(1);

	/**
	 * Fixed when the object is built, so writing the same request twice sends the same id.
	 */
	private final String m_requestId = String.valueOf(s_ids.getAndIncrement());
	/**
	 * 0 means no contract id; it stays 0 until setConId is called.
	 */
	private int m_conId;
	private String m_symbol;
	private String m_currency;
	private SecType m_secType;
	private String m_exchange;

	public String getRequestId() {
		return m_requestId;
	}

	public int getConId() {
		return m_conId;
	}

	public void setConId(int conId) {
		m_conId = conId;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public void setSymbol(String symbol) {
		m_symbol = symbol;
	}

	public String getCurrency() {
		return m_currency;
	}

	public void setCurrency(String currency) {
		m_currency = currency;
	}

	public SecType getSecType() {
		return m_secType;
	}

	public void setSecType(SecType secType) {
		m_secType = secType;
	}

	public String getExchange() {
		return m_exchange;
	}

	public void setExchange(String exchange) {
		m_exchange = exchange;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 6556, m_requestId);
		// A contract id of 0 is left out of the message altogether. For example, setConId(8314)
		// adds 6008=8314, while a lookup by symbol alone carries no 6008.
		if (m_conId != 0) {
			appendInt(buffer, 6008, m_conId);
		}
		appendString(buffer, 55, m_symbol);
		appendString(buffer, 15, m_currency);
		// The type is sent as its code() text; with no type set, null is handed to appendString.
		appendString(buffer, 167, m_secType == null ? null : m_secType.code());
		appendString(buffer, 207, m_exchange);
	}
}
