/*
 * Position subscription for an advisor group: Request.writeTo sends the kind, id and subscribe
 * flag, and then calls writeFields below for the group and the account list.
 */
package jfix;

import jalrotor.def.AccountSpec;

/**
 * Asks for the positions of an advisor group's accounts (and follows them while subscribed):
 * the group (6700) and the accounts, separated by commas, in Account (1).
 */
public class PositionRequest extends Request {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 61;

	private final AccountSpec m_group;
	private final String m_accounts;

	public PositionRequest(AccountSpec group, String accounts) {
		m_group = group;
		m_accounts = accounts;
	}

	@Override
	protected int kind() {
		return KIND;
	}

	@Override
	protected void writeFields(StringBuffer buffer) {
		// The group is written as its toString text, and null is passed on when there is no group.
		appendString(buffer, 6700, m_group == null ? null : m_group.toString());
		appendString(buffer, 1, m_accounts);
	}
}
