/*
 * Owns one handler per content kind, each made with the manager and never replaced, so a listener
 * added through a getter stays attached for the manager's whole life. Five handlers carry XML with
 * a request id; alerts and calendar events come as SampleData messages and use the message handler
 * type instead.
 */
package jclient;

/** The session's handlers of the content the feed delivers, one for each kind. */
public class ContentManager {

    private final ContentHandler m_calendar = new ContentHandler();
    private final ContentHandler m_analystActions = new ContentHandler();
    private final ContentHandler m_topNews = new ContentHandler();
    private final ContentHandler m_fundamentals = new ContentHandler();
    private final ContentHandler m_conAdj = new ContentHandler();
    private final ContentMessageHandler m_alerts = new ContentMessageHandler();
    private final ContentMessageHandler m_calendarEvents = new ContentMessageHandler();

    public ContentHandler getCalendarHandler() {
        return m_calendar;
    }

    public ContentHandler getAnalystActionHandler() {
        return m_analystActions;
    }

    public ContentHandler getTopNewsHandler() {
        return m_topNews;
    }

    public ContentHandler getFundamentalsHandler() {
        return m_fundamentals;
    }

    public ContentHandler getConAdjHandler() {
        return m_conAdj;
    }

    public ContentMessageHandler getAlertHandler() {
        return m_alerts;
    }

    public ContentMessageHandler getCalendarEventHandler() {
        return m_calendarEvents;
    }
}
