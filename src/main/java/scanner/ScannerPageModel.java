/*
 * Runs one scanner page. start and stop flip a running flag and bump a generation counter.
 * onResults turns a scan response into rows: it fetches each contract from the contract cache and,
 * once every answer is in, replaces the rows on the Swing thread. The generation captured when
 * results arrive lets a stop or restart in the meantime discard them. The id, unique across
 * models, is what stop matches.
 */
package scanner;

import java.util.concurrent.atomic.AtomicInteger;


import jcolumn.Layout;

import jtable.layout.ActiveOrdersMode;

/**
 * The page model of a scanner page: the rows of one scanner subscription, which is started and
 * stopped by its id and may be given a timeout. Its result table shows it (a layout table's model).
 */
public class ScannerPageModel extends jtable.layout.LayoutTableModel {
    /**
     * Shared by all page models, so ids start at 1 and differ between models.
     */
    private static final AtomicInteger s_nextId = new AtomicInteger();

    private final int m_id = s_nextId.incrementAndGet();
    private int m_timeout;
    private boolean m_running;
    /**
     * Bumped by start and by stop; pending results check it before they are shown.
     */
    private final AtomicInteger m_generation = new AtomicInteger();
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
        m_generation.incrementAndGet();
    }

    /**
     * Shows the scan's results: one row a contract, in rank order, once the session knows each
     * contract (asked of the server when not); an error leaves the rows as they were.
     */
    public void onResults(ScanResponse response) {
        if (!m_running) {
            return;
        }
        int generation = m_generation.get();
        if (response.getErrorText() != null || response.getContracts() == null) {
            jutils.ArrayUtils.warn("scan " + m_id + " failed: " + response.getErrorText());
            return;
        }
        java.util.List<ScanContract> found = new java.util.ArrayList<ScanContract>(response.getContracts());
        found.sort(java.util.Comparator.comparingInt(ScanContract::getRank));
        jclient.Contract2[] contracts = new jclient.Contract2[found.size()];
        // Holds one count per contract plus one for the call after the loop, so rows are shown
        // only after every request is issued and every answer is in, in any order. For example, 3
        // contracts start the count at 4 and the fourth decrement shows them. An empty response
        // starts at 1 and clears the rows at once.
        AtomicInteger left = new AtomicInteger(found.size() + 1);
        Runnable done = () -> {
            if (left.decrementAndGet() == 0) {
                javax.swing.SwingUtilities.invokeLater(() -> {
                    // Drops the results if the scanner stopped or restarted after they arrived.
                    if (m_running && generation == m_generation.get()) {
                        showRows(contracts, response.getMetricList());
                    }
                });
            }
        };
        for (int i = 0; i < contracts.length; i++) {
            int index = i;
            jclient.ClientApp.getInstance().getContractCache().requestContract(found.get(i).getConid(), new trader.common.data.ContractListener() {
                @Override
                public void onContract(jclient.Contract2 contract) {
                    contracts[index] = contract;
                    done.run();
                }

                @Override
                public void onError(String message) {
                    // A failed contract leaves its slot null, and showRows skips null slots.
                    done.run();
                }
            });
        }
        done.run();
    }

    private void showRows(jclient.Contract2[] contracts, MetricList metrics) {
        setMetrics(metrics != null ? metrics : new MetricList());
        // Copies the rows first, because removing rows while iterating getRows would change the
        // list being walked.
        new java.util.ArrayList<jclient.RowItem>(getRows()).forEach(this::removeRow); // the last results' contracts stop their market data
        for (jclient.Contract2 contract : contracts) {
            if (contract != null) {
                ScannerRow row = new ScannerRow(null);
                row.setContract(contract);
                addRow(row);
            }
        }
    }

    /** Stops the scanner if it is the one with the given id. */
    public void stop(int id) {
        if (id == m_id) {
            m_running = false;
            m_generation.incrementAndGet();
        }
    }
}
