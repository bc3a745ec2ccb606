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

    public ScannerContent() {
    }

    public ScanType getScanType() {
        return m_scanType;
    }

    public void setScanType(ScanType scanType) {
        m_scanType = scanType;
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
        return m_label;
    }

    public void setLabel(String label) {
        m_label = label;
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
        return m_scanType != null;
    }
}
