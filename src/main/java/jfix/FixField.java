/*
 * Holds one tag and its text value; neither changes after construction.
 */
package jfix;

/**
 * One tag=value field of a message.
 */
public class FixField {
	private final int m_tag;
	private final String m_value;

	public FixField(int tag, String value) {
		m_tag = tag;
		m_value = value;
	}

	public int getTag() {
		return m_tag;
	}

	public String getValue() {
		return m_value;
	}

	/** The value as a number; Double.MAX_VALUE (not set) when it is not one. */
	public double getDoubleValue() {
		try {
			// The value is trimmed first, so " 1.5 " gives 1.5. A null value throws inside the try
			// and is caught, which also gives Double.MAX_VALUE.
			return Double.parseDouble(m_value.trim());
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	@Override
	public String toString() {
		return m_tag + "=" + m_value;
	}
}
