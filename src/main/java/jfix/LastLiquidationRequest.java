/*
 * Request that marks or clears last-liquidation on a set of positions; the caller passes the
 * position ids already joined with commas.
 */
package jfix;

/**
 * Marks (or unmarks) positions of an account to be liquidated last: 6040 the request kind,
 * Account (1), the position ids separated by commas (6701) and the mark (6702: 1 set, 0 clear).
 */
public class LastLiquidationRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 97;

	private final String m_positionIds;
	private final String m_account;
	private final boolean m_set;

	public LastLiquidationRequest(String positionIds, String account, boolean set) {
		m_positionIds = positionIds;
		m_account = account;
		m_set = set;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		// The tags are written in a fixed order: kind, account, positions, then the mark.
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 1, m_account);
		appendString(buffer, 6701, m_positionIds);
		// The boolean is sent as a number: true gives 1 (set), false gives 0 (clear).
		appendInt(buffer, 6702, m_set ? 1 : 0);
	}
}
