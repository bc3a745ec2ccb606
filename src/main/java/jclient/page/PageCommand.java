/*
 * Abstract listener base that also holds the calendar commands as constants; each constant wraps
 * one calendar action in an ActionPageCommand, built when the class initializes.
 */
package jclient.page;

import java.awt.event.ActionListener;

/**
 * A command that opens or acts on a page, offered as a menu item (it is the item's action
 * listener).
 */
public abstract class PageCommand implements ActionListener {

    /** Opens the street calendar (the calendars menu's first entry). */
    public static final PageCommand MAIN_CALENDAR = new ActionPageCommand(new feature.calendars.ShowCorporateEarningsAction());
    /**
     * Each constant owns its own action object; no action instance is shared between commands.
     */
    public static final PageCommand EARNINGS_CALENDAR = new ActionPageCommand(new feature.calendars.ShowCorporateEarningsAction());
    public static final PageCommand ECONOMIC_CALENDAR = new ActionPageCommand(new feature.calendars.ShowEconomicEventsCalendarAction());
    public static final PageCommand DIVIDEND_CALENDAR = new ActionPageCommand(new feature.calendars.ShowDividendCalendarAction());
    public static final PageCommand IPO_CALENDAR = new ActionPageCommand(new feature.calendars.ShowIpoCalendarAction());
    public static final PageCommand SPLIT_CALENDAR = new ActionPageCommand(new feature.calendars.ShowSplitCalendarAction());
}
