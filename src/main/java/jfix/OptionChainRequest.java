/*
 * Option chain request for an underlying named by symbol and, optionally, by conid. Instances are
 * made only through create, each one taking a new id, and all fields are final. writeTo leaves out
 * a zero conid and passes the other fields on even when they are null.
 */
package jfix;

/**
 * Asks for the option chain of an underlying: 6040 the request kind, 6556 the request id,
 * Symbol (55), SecurityType (167) of the options, SecurityExchange (207) and the underlying's
 * conid (6008, 0 when looked up by symbol).
 */
public class OptionChainRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 39;

	/**
	 * A per-class counter; ids start at 1 and do not collide between concurrent creates.
	 */
	private static final java.util.concurrent.atomic.AtomicInteger s_ids = new java.util.concurrent.atomic.AtomicInteger(1);

	private final String m_requestId = String.valueOf(s_ids.getAndIncrement());
	private final String m_symbol;
	private final SecurityType m_type;
	private final String m_exchange;
	private final int m_conid;

	/**
	 * The constructor is private, so create is the only way to build a request.
	 */
	private OptionChainRequest(String symbol, SecurityType type, String exchange, int conid) {
		m_symbol = symbol;
		m_type = type;
		m_exchange = exchange;
		m_conid = conid;
	}

	public static OptionChainRequest create(String symbol, SecurityType type, String exchange, int conid) {
		return new OptionChainRequest(symbol, type, exchange, conid);
	}

	public String getRequestId() {
		return m_requestId;
	}

	public String getSymbol() {
		return m_symbol;
	}

	public String getExchange() {
		return m_exchange;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 6556, m_requestId);
		appendString(buffer, 55, m_symbol);
		// The option kind is sent as its code, for example "OPT" for SecurityType.DEFAULT; null is
		// passed on when no kind was given.
		appendString(buffer, 167, m_type == null ? null : m_type.getCode());
		appendString(buffer, 207, m_exchange);
		// A conid of 0 means lookup by symbol and leaves 6008 out; for example, conid 265598 adds
		// 6008=265598.
		if (m_conid != 0) {
			appendInt(buffer, 6008, m_conid);
		}
	}
}
