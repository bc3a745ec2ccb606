/*
 * A callback interface for views of past days' reports: a storage info call names the day, each
 * report of that day arrives through onReport, and onSetEnd closes the set.
 */
package talrenex;

import java.util.Date;

/** A view of trade reports (the trade log of past days): told of each report and of the day's changes. */
public interface ExecReportObserver {
	/** A report of a selected day; setEnd: the last of the set. */
	void onReport( ExecReport report, boolean setEnd);

	/** Which day the reports that follow come from. */
	void onStorageInfo( StorageInfo info);

	/** The set of reports is complete. */
	void onSetEnd();

	/**
	 * Told whether a day is now selected.
	 */
	void onDaySelectionChanged( boolean selected);

	/** Whether the view can take a new date now (else the date is set later). */
	boolean isReady();

	/**
	 * Sets the day the view shows; callers ask isReady first.
	 */
	void setDate( Date date);

	/** The session logged on. */
	void onLogon();
}
