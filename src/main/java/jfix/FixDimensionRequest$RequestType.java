/*
 * Maps the model request kinds to and from their numeric codes.
 */
package jfix;

/**
 * The kinds of investment-model request (tag 6712 of a model request and of its broadcast).
 */
public enum FixDimensionRequest$RequestType {
	// The codes are picked here; the server stand-in uses the same.
	GET_MODEL(1),
	CREATE_MODEL(2),
	UPDATE_MODEL(3),
	DELETE_MODEL(4),
	GET_ACCOUNTS(5);

	private final int m_code;

	FixDimensionRequest$RequestType(int code) {
		m_code = code;
	}

	public int fixTag() {
		return m_code;
	}

	/**
	 * An unknown code, including 0 for a missing tag, gives GET_MODEL rather than null, so callers
	 * need not check for null.
	 */
	public static FixDimensionRequest$RequestType fromTag(int code) {
		for (FixDimensionRequest$RequestType t : values()) {
			if (t.m_code == code) {
				return t;
			}
		}
		return GET_MODEL;
	}
}
