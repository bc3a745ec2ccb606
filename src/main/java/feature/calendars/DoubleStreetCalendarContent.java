/*
 * Pairs two street calendar contents, one for yesterday and one for today, and passes reading,
 * resetting and the emptiness check to both. readFrom expects a CalendarPanel and fills each
 * content from its matching sub-panel. apply does nothing here.
 */
package feature.calendars;

import jclient.ClientApp;

import belvalio.AbstractContent;
import feature.calendars.ui.CalendarPanel;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class DoubleStreetCalendarContent extends AbstractContent {

    @Override
    public void apply(ClientApp clientApp, TabModel tabModel) {
    }

    @Override
    public void readFrom(TabPanel tabPanel) {
        // Throws ClassCastException if the panel is not a CalendarPanel.
        CalendarPanel pnl = (CalendarPanel) tabPanel;
        getYesterdayCalendarContent().readFrom(pnl.getYesterdayPanel());
        getTodayCalendarContent().readFrom(pnl.getTodayPanel());
    }

    @Override
    public void reset() {
        m_yesterdayCalendarContent.reset();
        m_todayCalendarContent.reset();
    }

    @Override
    public boolean isEmpty() {
        boolean empty = m_yesterdayCalendarContent.isEmpty();
        // The pair is empty only when both halves are empty; today's content is checked only if
        // yesterday's is empty.
        if( empty ) {
            empty =  m_todayCalendarContent.isEmpty();
        }

        return empty;
    }

    public StreetCalendarContent getYesterdayCalendarContent() {
        return m_yesterdayCalendarContent;
    }

    public StreetCalendarContent getTodayCalendarContent() {
        return m_todayCalendarContent;
    }

    /**
     * Both contents are created with the object and never reassigned in this class, so reset and
     * isEmpty can use the fields without null checks.
     */
    private StreetCalendarContent m_yesterdayCalendarContent = new StreetCalendarContent();
    private StreetCalendarContent m_todayCalendarContent = new StreetCalendarContent();
}
