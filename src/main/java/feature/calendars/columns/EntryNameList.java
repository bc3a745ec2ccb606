/*
 * Collects calendar links that carry a name and renders them as one string of "title (name)"
 * pieces.
 */
package feature.calendars.columns;

import feature.calendars.content.data.CalendarLink;

import java.util.ArrayList;

import jutils.CommonUtils;

class EntryNameList extends ArrayList<CalendarLink> {
	/**
	 * A link with an empty name is not added and false is returned; otherwise the result of add is
	 * returned.
	 */
	public boolean addEntry(final CalendarLink item) {
		boolean added = CommonUtils.isNotEmpty(item.getName());
		{
			added = (added ? add(item) : false);
		}
		return added;
	}

	public String toDisplayString() {
		final StringBuilder sb = new StringBuilder();
		for (CalendarLink item : this) {
			// Pieces have no separator between them: titles A and B with names x and y give "A
			// (x)B (y)".
			sb.append(new StringBuilder().append(item.getTitle()).append(" (").append(item.getName()).append(")").toString());
		}
		return sb.toString();
	}

	private EntryNameList() {
	}

	EntryNameList(final ColumnAccessMarker marker) {
		this();
	}
}
