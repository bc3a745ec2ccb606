/*
 * Hands out client order ids by adding a rising counter to a fixed prefix. The counter starts at 1
 * and is an AtomicLong, so callers on different threads never get the same number.
 */
package jfix;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The order session of the logged-in user: it hands out the client order ids (ClOrdID, 11) of
 * the orders sent on it, unique within the session.
 */
public class Session {
	private final String m_prefix;
	private final AtomicLong m_next = new AtomicLong(1);

	/** @param prefix what starts each client order id (the session's start time makes it unique) */
	public Session(String prefix) {
		m_prefix = prefix;
	}

	/** The next client order id of the session. */
	public String getClientOrderId() {
		// getAndIncrement returns the old value before adding one, so with prefix "S" the calls
		// give "S.1", then "S.2", and so on.
		return m_prefix + "." + m_next.getAndIncrement();
	}
}
