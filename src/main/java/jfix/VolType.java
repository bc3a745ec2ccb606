package jfix;

/**
 * The unit volatility is given in: per year or per trading day, and the two alternate units a
 * scanner filter may give its values in.
 */
public enum VolType {
	ANNUAL("Annual"),
	DAILY("Daily"),
	FIRST_ALTERNATE("FirstAlternate"),
	SECOND_ALTERNATE("SecondAlternate");

	private final String m_name;

	VolType(String name) {
		m_name = name;
	}

	public String getName() {
		return m_name;
	}

	/** The type of the name (as the enum or its display name, in any case); ANNUAL when unknown. */
	public static VolType fromName(String name) {
		for (VolType type : values()) {
			if (type.name().equalsIgnoreCase(name) || type.m_name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		return ANNUAL;
	}
}
