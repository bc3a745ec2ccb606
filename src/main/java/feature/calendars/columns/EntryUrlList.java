/*
 * Collects calendar links that carry a URL and renders them all as one string.
 */
package feature.calendars.columns;

import feature.calendars.content.data.CalendarLink;

import java.util.ArrayList;

import jutils.CommonUtils;

class EntryUrlList extends ArrayList<CalendarLink> {
	public boolean addEntry(final CalendarLink item) {
		// A link with an empty URL is skipped and false is returned; otherwise the result of add
		// is returned.
		boolean flag = CommonUtils.isNotEmpty(item.getUrl());
		{
			flag = (flag ? add(item) : false);
		}
		return flag;
	}

	public String toDisplayString() {
		final StringBuilder sb = new StringBuilder();
		for (CalendarLink item : this) {
			// Each piece reads "URL:title (description),url", and the pieces follow one another
			// with no separator.
			sb.append(new StringBuilder().append("URL:").append(item.getTitle()).append(" (").append(item.getDescription()).append(")").append(",").append(item.getUrl()).toString());
		}
		return sb.toString();
	}

	private EntryUrlList() {
	}

	EntryUrlList(final ColumnAccessMarker marker) {
		this();
	}
}
