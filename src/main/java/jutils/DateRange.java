/*
 * An immutable pair of end texts, tested for emptiness by the static isEmpty, which also accepts a
 * null range.
 */
package jutils;

/**
 * A period given by its two ends as date (or date and time) texts, either of which may be empty.
 */
public class DateRange
{
	private final String from;
	private final String to;

	public DateRange( String from, String to) {
		this.from = from;
		this.to = to;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	/** True for no range, or a range whose two ends are both empty. */
	public static boolean isEmpty( DateRange range) {
		return range == null || ( ArrayUtils.isBlank( range.from) && ArrayUtils.isBlank( range.to));
	}

	@Override
	public String toString() {
		// A null end prints as the word null, so a missing end gives "x - null".
		return from + " - " + to;
	}
}
