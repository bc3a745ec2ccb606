/*
 * Base of the ratio formatters: subclasses implement format and may override computeValue,
 * isSupported and createNumberFormat. The helpers print a number with the formatter's number
 * format, which is built on first use. They fall back to the ratio's key text when the number is
 * NaN or infinite. They also fall back on Double.MAX_VALUE, which RatioValue gives for no number,
 * and on Double.MIN_VALUE.
 */
package feature.company.ratios;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * How one company ratio is computed from the server's numbers and shown. The key is the ratio's
 * text as the server sends it; formatters that show a number fall back to it when the number is
 * not valid.
 */
public abstract class RatioFormatter {

	private NumberFormat numberFormat;

	public abstract String format(String key, double value, double secondary);

	/** The ratio's number from the value, the divisor and the multiplier; by default the value. */
	protected double computeValue(double value, double divisor, double multiplier) {
		return value;
	}

	/** Whether the formatter computes a number (not only text). */
	public boolean isSupported() {
		return false;
	}

	protected NumberFormat createNumberFormat() {
		return defaultFormat();
	}

	protected final NumberFormat getNumberFormat() {
		// Created on first use and reused afterwards, so createNumberFormat normally runs once per
		// formatter.
		if (numberFormat == null) {
			numberFormat = createNumberFormat();
		}
		return numberFormat;
	}

	public static NumberFormat defaultFormat() {
		// Up to two decimals with grouping: 1234.567 prints as 1,234.57 and 2.5 as 2.5.
		return new DecimalFormat("#,##0.##");
	}

	public static NumberFormat decimalFormat() {
		// Always two decimals: 2.5 prints as 2.50.
		return new DecimalFormat("#,##0.00");
	}

	public static NumberFormat millionsFormat() {
		// Always one decimal: 12.34 prints as 12.3.
		return new DecimalFormat("#,##0.0");
	}

	static boolean isValid(double v) {
		// Double.MIN_VALUE is the smallest positive double, not the most negative one, so negative
		// numbers stay valid.
		return !Double.isNaN(v) && !Double.isInfinite(v) && v != Double.MAX_VALUE && v != Double.MIN_VALUE;
	}

	/** The number in this formatter's format followed by the suffix; the key text when the number is not valid. */
	protected String formatValue(String key, double v, String suffix) {
		// With the default format, formatValue("n/a", 1234.567, "%") gives "1,234.57%", and with
		// Double.MAX_VALUE it gives "n/a".
		return isValid(v) ? getNumberFormat().format(v) + suffix : formatText(key);
	}

	/** The number with its unit after it, as formatValue. */
	protected String formatWithUnit(String key, double v, String unit) {
		return formatValue(key, v, unit);
	}

	/** The number multiplied by the scale. */
	protected String formatScaled(String key, double v, double scale) {
		// The product is checked, not the input: formatScaled(key, 0.125, 100) shows 12.5 in the
		// default format.
		return formatValue(key, v * scale, "");
	}

	protected String formatText(String key) {
		return key == null ? "" : key;
	}

	protected String formatSuffixed(String key, String suffix) {
		// A null or empty key gives an empty string, never the suffix alone.
		return key == null || key.isEmpty() ? "" : key + suffix;
	}
}
