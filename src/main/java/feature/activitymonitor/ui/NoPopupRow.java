package feature.activitymonitor.ui;

/** A row of the orders table that opens no context menu (e.g. a summary or header row). */
interface NoPopupRow {
}
