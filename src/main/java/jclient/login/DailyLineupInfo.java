/*
 * Holds the day string; apply asks the daily lineup config, reached through the static client
 * settings, to refresh, and does not pass the date along.
 */
package jclient.login;

/**
 * The daily lineup the server names at logon: the day (yyyyMMdd) whose lineup the session shows.
 */
public class DailyLineupInfo {
    private String m_date;

    public String getDate() {
        return m_date;
    }

    /** Shows the lineup of the (changed) day: the lineup section of the user's settings refreshes. */
    public void apply() {
        jclient.ClientApp.getSettings().getTraderSettings().getDailyLineupConfig().refresh();
    }
}
