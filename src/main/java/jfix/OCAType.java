/*
 * Enum of OCA group behaviours with their numeric codes; NONE and DEFAULT share code 0, so they
 * are told apart only by how fromCode resolves it.
 */
package jfix;

/**
 * How the orders of a one-cancels-all group react when one of them fills (the OCA type sent with
 * an order): NONE while none is chosen, DEFAULT for the setting's own choice.
 */
public enum OCAType {
	NONE(0),
	DEFAULT(0),
	CANCEL_WITH_BLOCK(1),
	REDUCE_WITH_BLOCK(2),
	REDUCE_NON_BLOCK(3);

	private final int m_code;

	OCAType(int code) {
		m_code = code;
	}

	/** The code the order message carries. */
	public String getCode() {
		return String.valueOf(m_code);
	}

	/**
	 * NONE is skipped, so "0" resolves to DEFAULT, "2" to REDUCE_WITH_BLOCK, and "9" or null to
	 * NONE.
	 */
	public static OCAType fromCode(String code) {
		for (OCAType type : values()) {
			if (type != NONE && type.getCode().equals(code)) {
				return type;
			}
		}
		return NONE;
	}
}
