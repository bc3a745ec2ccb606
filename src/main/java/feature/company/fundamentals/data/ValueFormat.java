/*
 * Formats report value text with one DecimalFormat pattern per constant; TEXT has no pattern and
 * passes the text through unchanged.
 */
package feature.company.fundamentals.data;

import java.text.DecimalFormat;

/**
 * How a report value is shown: as its text, as a whole number, with two decimals, or as an amount
 * in the report's measure unit (the column header names the unit). Text that is not a number is
 * shown as it is.
 */
public enum ValueFormat {
	TEXT(null),
	NUMBER("#,##0"),
	DECIMAL("0.00"),
	MEASURE("#,##0.00");

	private final String pattern;

	ValueFormat(String pattern) {
		this.pattern = pattern;
	}

	/**
	 * A new DecimalFormat is built on each call with the default locale; in an English locale
	 * MEASURE turns "1234.567" into "1,234.57" and DECIMAL turns "0.5" into "0.50".
	 */
	public String format(String value) {
		// null becomes the empty string under every format.
		if (value == null || pattern == null) {
			return value == null ? "" : value;
		}
		try {
			return new DecimalFormat(pattern).format(Double.parseDouble(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}
}
