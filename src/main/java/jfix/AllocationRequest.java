/*
 * Builds a tagged request for an account's allocation data, optionally for a named user. Each
 * instance takes the next id from a process-wide counter when it is made, and writeTo appends the
 * kind, id, account and user tags in that fixed order.
 */
package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks the server for the allocation (advisor groups and profiles) of an account, or of a user's
 * account: 6040 the request kind, 6556 the request id, Account (1) and Username (553).
 */
public class AllocationRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 94;

	/**
	 * Atomic, so requests built on different threads still get distinct ids; the count starts at 1
	 * and is reset only when the class is loaded again.
	 */
	private static final AtomicInteger s_ids = new AtomicInteger(1);

	/**
	 * Fixed at construction, so writing the same request twice repeats its id.
	 */
	private final String m_requestId = String.valueOf(s_ids.getAndIncrement());
	private final String m_userName;
	private final String m_account;

	public AllocationRequest(String account) {
		// The user name stays null for an account-only request.
		this(null, account);
	}

	// guess: the second value of the user's request is read as the account
	public AllocationRequest(String userName, String account) {
		m_userName = userName;
		m_account = account;
	}

	public String getRequestId() {
		return m_requestId;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		// The tags are written in this order: kind, request id, account, user.
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 6556, m_requestId);
		appendString(buffer, 1, m_account);
		appendString(buffer, 553, m_userName);
	}
}
