/*
 * Position adjustment request. Size and average cost are sent as Java's default text for a double.
 */
package jfix;

/**
 * Sets the size and average cost the account books for a position (an adjustment by the user):
 * 6040 the request kind, Account (1), the conid (6008), the size (6703) and the average cost (6704).
 */
public class PositionAdjustRequest extends FixRequest {
	/** The kind of request in tag 6040 (picked here; the server stand-in answers it). */
	public static final int KIND = 98;

	private final String m_account;
	private final int m_conid;
	private final double m_size;
	private final double m_avgCost;

	public PositionAdjustRequest(String account, int conid, double size, double avgCost) {
		m_account = account;
		m_conid = conid;
		m_size = size;
		m_avgCost = avgCost;
	}

	@Override
	public void writeTo(StringBuffer buffer) {
		appendInt(buffer, 6040, KIND);
		appendString(buffer, 1, m_account);
		// The conid is always written, even when it is 0, unlike the lookup and option chain
		// requests.
		appendInt(buffer, 6008, m_conid);
		// String.valueOf gives "100.0" for 100, and switches to "1.0E7" for 10,000,000 and larger.
		appendString(buffer, 6703, String.valueOf(m_size));
		appendString(buffer, 6704, String.valueOf(m_avgCost));
	}
}
