/*
 * Runnable that passes its owning manager, calendar entry and dividend map to
 * BulkDownloadManager.handleDownload on whichever thread runs it.
 */
package app.risk;

import java.util.Map;

class BulkDownloadTask implements Runnable {
	
	BulkDownloadTask(BulkDownloadManager owner2, CalendarEntry q, Map map) {
		owner = owner2;
		calendarEntry = q;
		dividendMap = map;
	}
	final BulkDownloadManager owner;
	final CalendarEntry calendarEntry;
	final Map dividendMap;
	@Override
	public void run() {
		BulkDownloadManager.handleDownload(owner, calendarEntry, dividendMap);
	}
	
	

}
