/*
 * Request for one account's post-expiry margin; the id it takes when built lets the matching
 * MarginDetailResponse be paired with it.
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.def.AccountSpec;

/**
 * Asks for the margin an account would need after its options expire: 6040 the request kind,
 * 6556 the request id, Account (1).
 */
public class MarginDetailRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 96;

	/**
	 * This counter belongs to this class alone, so a margin detail request and a lookup request
	 * can both carry id "1".
	 */
	private static final AtomicInteger s_ids = new AtomicInteger(1);

	/**
	 * The id is assigned at construction and sent in 6556; the response returns it through
	 * getRequestId.
	 */
	private final String m_requestId = String.valueOf(s_ids.getAndIncrement());
	private final AccountSpec m_account;

	public MarginDetailRequest(AccountSpec account) {
		m_account = account;
	}

	public String getRequestId() {
		return m_requestId;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 6556, m_requestId);
		// The account is written as its toString text, and null is passed on when no account was
		// given.
		appendString(buffer, 1, m_account == null ? null : m_account.toString());
	}
}
