/*
 * Says whether a report view is fed live executions or a stored report.
 */
package talrenex;

/** What a report of executions shows: the session's executions as they come, or a stored report. */
public enum ExecReportTableModel$ReportSourceEnum {
	LIVE,
	STORED
}
