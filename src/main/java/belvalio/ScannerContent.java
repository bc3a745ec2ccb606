/*
 * Holds what a scanner scans alongside its view state (panel divider, table layout).
 * setScanParameters copies only the scan half from another content and leaves this one's view
 * state alone. hasUnderlying and getSortInfo both hinge on the scan type, so a content without one
 * counts as empty.
 */
package belvalio;

import scanner.Filter;
import scanner.Instrument;
import scanner.MetricReqList;
import scanner.ScanType;

/**
 * Saved state of one scanner: what it scans (scan type, instrument, location, filter), the
 * metrics it asks for, its label and the divider of its panel; one of the kinds of content the
 * settings file may hold (ListOfContents lists them).
 */
public class ScannerContent extends AbstractContent {

    private ScanType m_scanType;
    private Instrument m_instrument;
    private String m_location;
    private Filter m_filter;
    private MetricReqList m_metrics;
    private String m_label;
    private int m_dividerLocation;
    private String m_layoutState;

    public ScannerContent() {
    }

    public ScanType getScanType() {
        return m_scanType;
    }

    public void setScanType(ScanType scanType) {
        m_scanType = scanType;
    }

    /** How the scan type sorts its results; null without a scan type. */
    public scanner.SortInfo getSortInfo() {
        // Guarded so a content without a scan type gives null instead of throwing.
        return m_scanType == null ? null : m_scanType.getSortInfo();
    }

    public Instrument getInstrument() {
        return m_instrument;
    }

    public void setInstrument(Instrument instrument) {
        m_instrument = instrument;
    }

    public String getLocation() {
        return m_location;
    }

    public void setLocation(String location) {
        m_location = location;
    }

    /** @return the filter the scan applies */
    public Filter getFilterSettings() {
        return m_filter;
    }

    public void setFilter(Filter filter) {
        m_filter = filter;
    }

    public MetricReqList getMetrics() {
        return m_metrics;
    }

    public void setMetrics(MetricReqList metrics) {
        m_metrics = metrics;
    }

    /** @return the scanner's title: its label */
    public String getTitle() {
        // There is no separate title field; changing the label changes the title.
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
    }

    /** Takes what the other content scans: its scan type, instrument, location, filter, metrics and label. */
    public void setScanParameters(ScannerContent from) {
        // A null source is a no-op rather than clearing the scan.
        if (from == null) {
            return;
        }
        // Field assignment shares the other content's objects, so the filter and metric list
        // become the same instances in both contents.
        m_scanType = from.m_scanType;
        m_instrument = from.m_instrument;
        m_location = from.m_location;
        m_filter = from.m_filter;
        m_metrics = from.m_metrics;
        // The divider location and layout state are left out, so the target keeps its own panel
        // and columns.
        m_label = from.m_label;
    }

    /** @return the saved state of the result table's columns (its layout's name) */
    public String getLayoutState() {
        return m_layoutState;
    }

    public void setLayoutState(String layoutState) {
        m_layoutState = layoutState;
    }

    /** @return where the divider of the scanner's panel was; 0 when none was saved */
    public int getDividerLocation() {
        return m_dividerLocation;
    }

    public void setDividerLocation(int dividerLocation) {
        m_dividerLocation = dividerLocation;
    }

    @Override
    public boolean hasUnderlying() {
        // Only the scan type is required; instrument, location and filter may be null and the
        // content still counts.
        return m_scanType != null;
    }
}
