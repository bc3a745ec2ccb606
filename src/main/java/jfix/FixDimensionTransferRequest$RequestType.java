/*
 * Maps the transfer kinds to and from their numeric codes.
 */
package jfix;

/**
 * The kinds of account transfer (tag 6712 of a transfer request): cash, an asset (position), and
 * the end marker of a batch of transfers.
 */
public enum FixDimensionTransferRequest$RequestType {
	// The codes are picked here; the server stand-in uses the same.
	CASH(1),
	ASSET(2),
	END(3);

	private final int m_code;

	FixDimensionTransferRequest$RequestType(int code) {
		m_code = code;
	}

	/** The code the transfer request carries in tag 6712. */
	public int fixTag() {
		return m_code;
	}

	/**
	 * Any unknown code gives END, so a missing or bad code reads as the end of a batch; for
	 * example, fromTag(0) is END.
	 */
	public static FixDimensionTransferRequest$RequestType fromTag(int code) {
		for (FixDimensionTransferRequest$RequestType t : values()) {
			if (t.m_code == code) {
				return t;
			}
		}
		return END;
	}
}
