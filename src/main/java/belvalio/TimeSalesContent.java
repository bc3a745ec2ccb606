/*
 * Holds what a time and sales page saves: column info, tape colours and the instrument shown.
 * setTab captures the instrument from the open tab when the state is saved. show later asks the
 * contract cache for that instrument and, once the contract arrives, restores the window on the
 * Swing event thread. setColumnSettings is a second route to the same column field.
 */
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
        // Same effect as setColumnInfo; both write m_columnInfo.
        setColumnInfo(columnSettings);
    }

    /** The instrument the tape showed at the exit; null for none. */
    private jfix.ConidExchangePair m_pair;

    @Override
    public void setTab(trader.tab.TabPanel panel) {
        // Expects a TimeSalesTab2 panel whose context is a TimeSalesTab; any other panel makes the
        // casts throw ClassCastException.
        jclient.Contract2 c = ((feature.tape.TimeSalesTab) ((feature.tape.TimeSalesTab2) panel).getContext()).getContract();
        // An empty contract is kept as null, so a later show does nothing for this content.
        m_pair = jclient.Contract2.isEmpty(c) ? null : c.getConidExchange();
    }

    /** A saved tape reopens on its instrument in a time and sales window built from it (ChartTimeSalesWindow.createContentPresentation). */
    @Override
    public void show() {
        // The restore is posted with invokeLater, so the window is built on the Swing event thread
        // whichever thread delivers the contract; with no saved instrument no request is made.
        if (m_pair != null) getClientApp().getContractCache().requestContract(m_pair.getConid(),
                c -> javax.swing.SwingUtilities.invokeLater(() -> jclient.timesales.TimeSalesWindow.restore(this, new belvalio.chart.ChartPoint(c))));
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
