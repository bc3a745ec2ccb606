/*
 * Menu entry that ties its item to ShowCalendarAction, so the hotkey menu treats the item as that
 * action.
 */
package pelbetec;

import javax.swing.JMenuItem;

import feature.calendars.ShowCalendarAction;

/**
 * Entry of the calendars menu.
 */
final class CalendarMenuEntry extends HotkeyMenuEntry {

    CalendarMenuEntry(HotkeyMenu menu, JMenuItem item) {
        super(menu, item);
    }

    @Override
    public Class<?> getActionClass() {
        return ShowCalendarAction.class;
    }
}
