package scanner;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.PageTableModel;

import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;

/**
 * The page model of a scanner page: the rows of one scanner subscription, which is started and
 * stopped by its id and may be given a timeout.
 */
public class ScannerPageModel extends PageTableModel {
    private static final AtomicInteger s_nextId = new AtomicInteger();

    private final int m_id = s_nextId.incrementAndGet();
    private int m_timeout;
    private boolean m_running;
    private final ScanRequest m_request = new ScanRequest();
    private MetricList m_metrics = new MetricList();

    public ScannerPageModel(Layout layout) {
        super(layout, ActiveOrdersMode.DEFAULT, false);
    }

    public int getId() {
        return m_id;
    }

    /** What the scanner asks for. */
    public ScanRequest getRequest() {
        return m_request;
    }

    /** The metrics of the last results (the values the rows were ranked by). */
    public MetricList getMetrics() {
        return m_metrics;
    }

    public void setMetrics(MetricList metrics) {
        m_metrics = metrics;
    }

    public int getTimeout() {
        return m_timeout;
    }

    /** How long the scanner may run, in milliseconds; 0 for no limit. */
    public void setTimeout(int timeoutMs) {
        m_timeout = timeoutMs;
    }

    public boolean isRunning() {
        return m_running;
    }

    public void start() {
        m_running = true;
    }

    /** Stops the scanner if it is the one with the given id. */
    public void stop(int id) {
        if (id == m_id) {
            m_running = false;
        }
    }
}
