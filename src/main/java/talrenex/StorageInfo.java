/*
 * Immutable pair of a day name and a date that label one set of stored reports. The Date is
 * returned as it is held, not copied.
 */
package talrenex;

import java.util.Date;

/** Which trading day a set of reports comes from: the day's name and date. */
public class StorageInfo {
	private final String dayName;
	private final Date date;

	public StorageInfo( String dayName, Date date) {
		this.dayName = dayName;
		this.date = date;
	}

	public String getDayName() {
		return dayName;
	}

	public Date getDate() {
		return date;
	}
}
