package jalrotor.trades;

/** Hears when the reports of a day's storage were loaded. */
interface DayReportListener {
}
