/*
 * Holds the layout state kept with the settings: column layouts per table, the workspace table
 * layouts and two window flags. Getters hand out the held objects, so callers change them in
 * place. The sidecar scanner layouts and the market value columns are transient and live only
 * while the program runs. The market value layout is built on first use.
 */
package belvalio;

import jtable.layout.ArColumnLayout;

import jxmlable.DontObfuscate;

/**
 * Saved layout settings: the column layouts of the tables (each under its table id), whether
 * windows keep their positions, and whether the classic layout is used.
 */
public class LayoutSettings implements DontObfuscate {
    /**
     * Starts as an empty layout list rather than null, so getColumnLayouts on settings made by the
     * constructor never returns null.
     */
    private ArColumnLayout m_columnLayouts = new ArColumnLayout();
    /** The table layouts of the workspace (jclient.TableLayouts: those the user adds in Configure > OtherLayouts). */
    private jcolumn.ArLayout m_tableLayouts = new jcolumn.ArLayout();
    private boolean m_keepWindowPosition;
    private boolean m_classic;
    /** The layouts of the sidecar scanners (not saved: LayoutMgr is not persistent). */
    private transient scanner.sidecar.LayoutMgr m_sidecarLayoutMgr = new scanner.sidecar.LayoutMgr();

    public scanner.sidecar.LayoutMgr getSidecarLayoutMgr() {
        return m_sidecarLayoutMgr;
    }

    public ArColumnLayout getColumnLayouts() {
        return m_columnLayouts;
    }

    public jcolumn.ArLayout getTableLayouts() {
        return m_tableLayouts;
    }

    /** @return true when windows are put back where they were rather than fitted to the screen */
    public boolean isKeepWindowPosition() {
        return m_keepWindowPosition;
    }

    public void setKeepWindowPosition(boolean keepWindowPosition) {
        m_keepWindowPosition = keepWindowPosition;
    }

    /** @return true when the classic layout is used */
    public boolean isClassic() {
        return m_classic;
    }

    public void setClassic(boolean classic) {
        m_classic = classic;
    }

    /** The columns of the market value table (not saved: the default columns). */
    private transient jalrotor.marketvalue.MarketValueLayout m_marketValueLayout;

    /**
     * The layout is built on the first call and the same object is returned afterwards. The method
     * is synchronized so that two threads making the first call at once cannot each build a layout
     * and end up holding different ones.
     */
    public synchronized jalrotor.marketvalue.MarketValueLayout marketValueLayout() {
        if (m_marketValueLayout == null) {
            m_marketValueLayout = new jalrotor.marketvalue.MarketValueLayout();
        }
        return m_marketValueLayout;
    }
}
