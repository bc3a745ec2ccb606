/*
 * Four volatility units, each with a short name and a tooltip text; fromName finds a unit by
 * either its constant name or its short name.
 */
package jfix;

/**
 * The unit volatility is given in: per year or per trading day, and the two alternate units a
 * scanner filter may give its values in.
 */
public enum VolType {
	ANNUAL("Annual", "Volatility per year"),
	DAILY("Daily", "Volatility per trading day"),
	FIRST_ALTERNATE("FirstAlternate", "First alternate unit"),
	SECOND_ALTERNATE("SecondAlternate", "Second alternate unit");

	private final String m_name;
	private final String m_description;

	VolType(String name, String description) {
		m_name = name;
		m_description = description;
	}

	/** The unit as a tooltip names it, e.g. "Volatility per year". */
	public String getDescription() {
		return m_description;
	}

	public String getName() {
		return m_name;
	}

	/** The type of the name (as the enum or its display name, in any case); ANNUAL when unknown. */
	public static VolType fromName(String name) {
		for (VolType type : values()) {
			// Matching ignores case, so "daily", "DAILY" and "first_alternate" all resolve; a null
			// name matches nothing.
			if (type.name().equalsIgnoreCase(name) || type.m_name.equalsIgnoreCase(name)) {
				return type;
			}
		}
		// Unknown or null names fall back to ANNUAL rather than failing.
		return ANNUAL;
	}
}
