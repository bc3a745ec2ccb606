/*
 * Base of the calendar menu actions: the ActionGroup passed up to HotkeyAction is also kept here,
 * so getLabel can hand it back to the menu.
 */
package feature.calendars;

import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

import trader.common.tag.ActionGroup;

/**
 * An action of the calendars menu: it carries the label its menu entry shows.
 */
public abstract class ShowCalendarAction extends HotkeyAction {

    private final ActionGroup label;

    protected ShowCalendarAction(ActionGroup label, boolean nameIsModule, ApplicationMode modes) {
        super(label, nameIsModule, modes);
        this.label = label;
    }

    public ActionGroup getLabel() {
        return label;
    }
}
