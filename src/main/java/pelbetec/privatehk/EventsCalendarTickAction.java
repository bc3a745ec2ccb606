/*
 * Switches the "eventsCalendar" attribute on the selected contract's order details, then fires a
 * market data change so the row is redrawn. Without a selection it only prints a prompt.
 */
package pelbetec.privatehk;

import java.awt.Component;
import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderDetails;
import pelbetec.selection.SelectionLookup;

/**
 * Marks the selected contract as having events on the calendar (the events generic tick), or not.
 */
class EventsCalendarTickAction extends PrivateHotkeyAction {
    final SimulationMgr owner;

    /**
     * Attribute key shared by the read and the write in perform.
     */
    static final String EVENTS_CALENDAR = "eventsCalendar";

    EventsCalendarTickAction(SimulationMgr owner, String label) {
        super(label);
        this.owner = owner;
    }

    @Override
    public void perform(ClientApp app, Component source) {
        Contract2 contract = SelectionLookup.forComponent(source);
        if (contract == null) {
            output().println("Please select valid ticker row on a page");
            return;
        }
        OrderDetails details = contract.getDetails();
        // The value written is true exactly when hasAttribute reports the attribute missing.
        boolean on = !details.hasAttribute(EVENTS_CALENDAR);
        details.setAttribute(EVENTS_CALENDAR, on);
        contract.getMarketData().fireChanged();
        output().println("Events calendar tick " + (on ? "on" : "off") + " for " + contract.getSymbol());
    }
}
