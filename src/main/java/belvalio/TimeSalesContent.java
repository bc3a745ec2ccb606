package belvalio;

import talrenex.ArColumnInfo;

/**
 * Saved state of a time and sales page: the widths and order of its columns (null until a layout
 * was saved); one of the kinds of content the settings file may hold (ListOfContents lists them).
 */
public class TimeSalesContent extends AbstractContent {

    private ArColumnInfo m_columnInfo;

    public TimeSalesContent() {
    }

    public ArColumnInfo getColumnInfo() {
        return m_columnInfo;
    }

    public void setColumnInfo(ArColumnInfo columnInfo) {
        m_columnInfo = columnInfo;
    }

    /** Starts the page with the column layout of the window's settings. */
    public void setColumnSettings(ArColumnInfo columnSettings) {
        setColumnInfo(columnSettings);
    }

    /** The colours of the page's tape; null for the window's. */
    private cybezo.settings.TimeSalesColors m_displaySettings;

    public cybezo.settings.TimeSalesColors getDisplaySettings() {
        return m_displaySettings;
    }

    public void setDisplaySettings(cybezo.settings.TimeSalesColors displaySettings) {
        m_displaySettings = displaySettings;
    }
}
