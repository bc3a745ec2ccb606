/*
 * Applies saved time and sales content to a tab by restoring the tape table's layout and
 * refreshing it.
 */
package feature.tape;

import belvalio.TimeSalesContent;

/**
 * Applies saved time and sales content to a tab: the tab's tape is laid out as the content's
 * column layout says.
 */
class TimeSalesContentConverter {

	private final TimeSalesContent content;

	TimeSalesContentConverter(TimeSalesContent content) {
		this.content = content;
	}

	void applyNavigation(TimeSalesTab2 tab) {
		// The layout is restored only when the content has a saved column layout. The refresh runs
		// in either case, after the restore, so the tape fits the restored columns.
		if (content.getColumnInfo() != null) {
			TimeSalesTab2.tapeTableOf(tab).restoreLayout();
		}
		TimeSalesTab2.tapeTableOf(tab).refresh();
	}
}
