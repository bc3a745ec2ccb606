/*
 * Immutable holder of a slice's start time; it defines no equals, so two slices compare by
 * identity.
 */
package jutils;

/**
 * The slice of a time line that a moment falls in, known by its start time.
 */
public class TimeSlice
{
	private final long time;

	public TimeSlice( long time) {
		this.time = time;
	}

	/** The start of the slice, in milliseconds. */
	public long getTime() {
		return time;
	}
}
