/*
 * Holds an expiry date string with flags, display mode, venue and schedule, and renders it in
 * toString: the date formatted by ExpiryFormat as a month or a full date, then the venue after a
 * space, then " (expired)" when a mode other than NONE is set.
 */
package feature.description;

import jclient.ContractSchedule;

import jutils.ExpiryFormat;

/**
 * The expiry a description shows: the last trade date (yyyyMMdd or yyyyMM) as a label, with the
 * venue it trades on and a mark when the contract has expired.
 */
public class ExpiryValue {

	/** Bit of the flags set when today is the last trading day. */
	public static final int LAST_DAY = 16;

	private final String date;
	// guess: the boolean both callers pass false is whether to show the month only
	private final boolean monthOnly;
	private final int flags;
	private final DateValue$ExpirationDisplayMode mode;
	private final String venue;
	private final ContractSchedule schedule;

	public ExpiryValue(String date, boolean monthOnly) {
		// Short form: no flags, mode NONE so toString never adds the expired mark, and no venue or
		// schedule.
		this(date, monthOnly, 0, DateValue$ExpirationDisplayMode.NONE, null, null);
	}

	public ExpiryValue(String date, boolean monthOnly, int flags, DateValue$ExpirationDisplayMode mode, String venue, ContractSchedule schedule) {
		this.date = date;
		this.monthOnly = monthOnly;
		this.flags = flags;
		this.mode = mode;
		this.venue = venue;
		this.schedule = schedule;
	}

	public String getDate() {
		return date;
	}

	public boolean isLastDay() {
		// A bit test, so the other flag bits do not matter: flags 16 or 17 give true, while 15
		// gives false.
		return (flags & LAST_DAY) != 0;
	}

	public DateValue$ExpirationDisplayMode getMode() {
		return mode;
	}

	public String getVenue() {
		return venue;
	}

	public ContractSchedule getSchedule() {
		return schedule;
	}

	@Override
	public String toString() {
		// With no date the result is an empty string, and the venue and mode are not shown either.
		if (date == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(monthOnly ? ExpiryFormat.formatMonth(date, 1) : ExpiryFormat.formatDate(date, 8));
		if (venue != null) {
			sb.append(' ').append(venue);
		}
		if (mode != null && mode != DateValue$ExpirationDisplayMode.NONE) {
			sb.append(" (expired)");
		}
		return sb.toString();
	}
}
