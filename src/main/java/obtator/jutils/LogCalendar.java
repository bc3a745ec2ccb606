/*
 * Holds a moment in milliseconds and formats it as a local time of day for log lines.
 */
package obtator.jutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A point in time, set in milliseconds, written as a time of day for log lines.
 */
public class LogCalendar
{
	private final SimpleDateFormat timeFormat = new SimpleDateFormat( "HH:mm:ss.SSS");
	/**
	 * Defaults to the moment the object is created, so formatTime gives a sensible value before
	 * any setTimeInMillis call.
	 */
	private long timeInMillis = System.currentTimeMillis();

	public void setTimeInMillis( long millis) {
		timeInMillis = millis;
	}

	public long getTimeInMillis() {
		return timeInMillis;
	}

	/** The time set, as HH:mm:ss.SSS in the local zone. */
	public String formatTime() {
		return timeFormat.format( new Date( timeInMillis));
	}
}
