/*
 * Holds a conid/exchange pair with value equality, so pairs can act as map and set keys. The
 * marked flag is mutable but left out of equals and hashCode, so flipping it never moves a stored
 * key.
 */
package jfix;

/**
 * A contract id with the exchange its data is asked from; the key market data and contract
 * requests are kept under. Equal when conid and exchange are equal.
 */
public class ConidExchangePair {
	private final int m_conid;
	private final String m_exchange;
	private boolean m_marked;

	public ConidExchangePair(jclient.Contract contract) {
		// Takes the contract's conid and exchange as they are at this moment; later changes to the
		// contract don't follow.
		this(contract.getConid(), contract.getExchange());
	}

	public ConidExchangePair(int conid, String exchange) {
		m_conid = conid;
		m_exchange = exchange;
	}

	/** Made by the settings reader, which then sets the fields it reads (saved news and fundamentals windows). */
	private ConidExchangePair() {
		// Starts with conid 0, so the pair stays invalid until the reader fills in the fields.
		this(0, null);
	}

	public int getConid() {
		return m_conid;
	}

	public String getExchange() {
		return m_exchange;
	}

	/** A pair names a contract once its conid is set. */
	public boolean isValid() {
		// A conid of 0 or below means no contract.
		return m_conid > 0;
	}

	/** Marked while the page's rows are restored. */
	public boolean isMarked() {
		return m_marked;
	}

	public void setMarked(boolean marked) {
		m_marked = marked;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ConidExchangePair)) {
			return false;
		}
		ConidExchangePair p = (ConidExchangePair) o;
		// Objects.equals makes two pairs with a null exchange and the same conid equal.
		return m_conid == p.m_conid && java.util.Objects.equals(m_exchange, p.m_exchange);
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal pairs hash the same.
		return 31 * m_conid + (m_exchange == null ? 0 : m_exchange.hashCode());
	}

	@Override
	public String toString() {
		// A null exchange prints as "265598@null".
		return m_conid + "@" + m_exchange;
	}
}
