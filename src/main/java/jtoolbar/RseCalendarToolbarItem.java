/*
 * Toolbar item whose restriction state comes from ShowStreetCalendarAction.isAvailable and whose
 * restore step is the inherited readResolve lookup.
 */
package jtoolbar;

import feature.calendars.ShowStreetCalendarAction;

import jclient.page.Page;

public class RseCalendarToolbarItem extends ToolbarItem {
	RseCalendarToolbarItem() {
	}

	public RseCalendarToolbarItem(String textKey, String filename, Page page) {
		super(textKey, filename, page);
	}

	@Override
	public Object readResolve() {
		return super.readResolve();
	}

	@Override
	public boolean isRestricted() {
		return ShowStreetCalendarAction.isAvailable ();
	}
}
