/*
 * Immutable millisecond span with value equality on both ends; toString writes both ends through
 * TradingTime.format in the trading time zone.
 */
package jutils;

/**
 * A span of time in milliseconds, from start to end.
 */
public class TimeRange
{
	private final long start;
	private final long end;

	public TimeRange( long start, long end) {
		this.start = start;
		this.end = end;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	public long getLength() {
		return end - start;
	}

	public boolean contains( long time) {
		// Both ends are inclusive: [100, 200] contains both 100 and 200, and its getLength is 100.
		return time >= start && time <= end;
	}

	@Override
	public boolean equals( Object o) {
		return o instanceof TimeRange && ((TimeRange) o).start == start && ((TimeRange) o).end == end;
	}

	@Override
	public int hashCode() {
		return Long.hashCode( start) * 31 + Long.hashCode( end);
	}

	@Override
	public String toString() {
		return "[" + TradingTime.formatTime( start) + "," + TradingTime.formatTime( end) + "]";
	}
}
