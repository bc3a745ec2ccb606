/*
 * Builds a street calendar preset to corporate earnings for today in the US region and shows it
 * when the button fires; the button's label comes from the calendars label key.
 */
package feature.calendars;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

/**
 * The button action of the calendar page: opens the corporate earnings calendar.
 */
final class OpenStreetCalendarAction extends TradeAction {

    OpenStreetCalendarAction() {
        super(LabelKeys.CALENDARS.getText());
    }

    @Override
    public void doAction(ActionEvent e) {
        final StreetCalendarContent content = new StreetCalendarContent();
        content.setType(StreetCalendarDefaultContent.CORPORATE_EARNINGS.getType());
        content.setPeriod(feature.calendars.content.CalendarPeriod.TODAY);
        content.setRegion(feature.calendars.content.CalendarRegion.US);
        // show is called last, so the window opens with type, period and region already set.
        content.show();
    }
}
