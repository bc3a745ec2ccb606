/*
 * Market value grid that remembers column widths in a static map shared by all its instances.
 * scrapeSettings stores the current widths under the table's key. applySettings, called on a later
 * table with the same key, sets them back as preferred widths. With no earlier scrape,
 * applySettings changes nothing.
 */
package jalrotor.marketvalue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.table.TableColumn;

import jalrotor.PortfolioType;

import jtable.basic.GridTable;

import trader.tab.TabPanel;

/**
 * The market value table of a portfolio tab: its column widths are kept under the table's key
 * (scrapeSettings) and given back to the next table of that key (applySettings).
 */
// guess: the widths are kept for the session; no settings node of the market value table is named
public class MarketValueTable extends GridTable<MarketValueRow> {
    /**
     * Table key to width array. The concurrent map allows access from any thread, and each scrape
     * stores a new array rather than changing a stored one.
     */
    private static final Map<String, int[]> WIDTHS = new ConcurrentHashMap<String, int[]>();

    private final TabPanel tab;
    private final MarketValueLayout layout;
    private final String key;
    private final PortfolioType portfolioType;

    public MarketValueTable(TabPanel tab, MarketValueModel model, MarketValueLayout layout, String key, PortfolioType portfolioType) {
        super(model);
        this.tab = tab;
        this.layout = layout;
        // The portfolio type is joined to the key with a colon, so tables with the same key but
        // different portfolio types keep separate widths.
        this.key = key + ":" + portfolioType;
        this.portfolioType = portfolioType;
    }

    public void applySettings() {
        int[] widths = WIDTHS.get(key);
        if (widths == null) {
            return;
        }
        // The loop stops at the shorter of the stored widths and the current columns. A stored
        // array from a layout with more or fewer columns therefore sets only the leading columns.
        for (int i = 0; i < widths.length && i < getColumnModel().getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
        }
    }

    public void scrapeSettings() {
        int[] widths = new int[getColumnModel().getColumnCount()];
        for (int i = 0; i < widths.length; i++) {
            TableColumn column = getColumnModel().getColumn(i);
            // The width actually shown is stored, so the next apply restores what the user left
            // rather than an earlier preference.
            widths[i] = column.getWidth();
        }
        WIDTHS.put(key, widths);
    }

    public MarketValueLayout getColumnLayout() {
        return layout;
    }

    public PortfolioType getPortfolioType() {
        return portfolioType;
    }

    public TabPanel getTab() {
        return tab;
    }
}
