/*
 * Runs risk-metric downloads on one worker thread, so requests queue and run strictly one after
 * another. Each task waits for the transporter to leave STARTING and reports an error if it is not
 * RUNNING. Otherwise it registers an observer, asks for the metrics and waits for the first batch.
 * Received arrays are written back into the caller's map under the caller's own keys, and the
 * number found goes to the CalendarEntry with a header.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

import zenlavan.RiskTransporter;
import zenlavan.RiskTransporterITF;
import zenlavan.RiskTransporterObserverITF;

/**
 * Downloads the risk metrics of a portfolio file's contracts from the risk server, one download at
 * a time on its own daemon thread: each waits until the transporter has started, then asks the
 * metrics of the map's contracts, puts what arrives into the map and tells the callback.
 */
public class BulkDownloadManager {
    /**
     * Bounds both the wait for start-up and the wait for the metrics answer, so one download can
     * wait up to about 60 seconds in all.
     */
    private static final long TIMEOUT_SECONDS = 30;

    private final RiskTransporterITF transporter;
    /**
     * A single thread means a second download starts only after the first has returned.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new PfFileThreadFactory(this));

    public BulkDownloadManager(RiskTransporterITF transporter) {
        this.transporter = transporter;
    }

    /**
     * @param metrics the contracts to download (ContractID or Integer conid keys); each gets its
     *     RiskMeasureITF[] as value
     */
    public void download(CalendarEntry callback, Map metrics) {
        executor.execute(new BulkDownloadTask(this, callback, metrics));
    }

    public void shutdown() {
        // Discards queued downloads and interrupts the running one. One interrupted while awaiting
        // its answer returns without calling its callback.
        executor.shutdownNow();
    }

    /** Parks the calling thread until the transporter is started (or failed to). */
    private void awaitInit() {
        // A RiskTransporter already past STARTING needs no wait. Any other kind of transporter
        // always goes through the observer wait below.
        if (transporter instanceof RiskTransporter
                && ((RiskTransporter) transporter).getState() != RiskTransporter.RiskTransporterState.STARTING) {
            return;
        }
        AtomicBoolean waiting = new AtomicBoolean(true);
        InitObserver observer = new InitObserver(this, waiting, Thread.currentThread(), transporter);
        transporter.addRiskTransporterObserver(observer);
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(TIMEOUT_SECONDS);
        // Re-checks every 200 ms. It stops when the observer's flag is cleared, the 30 seconds run
        // out, or a RiskTransporter leaves STARTING, whichever comes first.
        while (waiting.get() && System.nanoTime() < end
                && !(transporter instanceof RiskTransporter && ((RiskTransporter) transporter).getState() != RiskTransporter.RiskTransporterState.STARTING)) {
            LockSupport.parkNanos(this, TimeUnit.MILLISECONDS.toNanos(200));
        }
        // The observer is removed on every way out of the loop, timeouts included.
        transporter.removeRiskTransporterObserver(observer);
    }

    @SuppressWarnings("unchecked")
    static void handleDownload(BulkDownloadManager owner, CalendarEntry callback, Map metrics) {
        owner.awaitInit();
        // Only a RiskTransporter's state is checked. One not RUNNING gets "risk server not
        // reachable" with CODE_ERROR and an empty parameter map.
        if (owner.transporter instanceof RiskTransporter
                && ((RiskTransporter) owner.transporter).getState() != RiskTransporter.RiskTransporterState.RUNNING) {
            callback.onResult("risk server not reachable", new PricescanResponseHeader(new HashMap(), PricescanResponseHeader.CODE_ERROR));
            return;
        }
        List<ContractID> ids = new ArrayList<ContractID>();
        for (Object key : metrics.keySet()) {
            // Number keys become ContractIDs built from their int value. The server is always
            // asked by ContractID, whatever key type the caller used.
            ids.add(key instanceof ContractID ? (ContractID) key : new ContractID(((Number) key).intValue()));
        }
        // A latch of one means only the first batch is awaited. Batches arriving before the
        // observer is removed are still merged into received.
        CountDownLatch arrived = new CountDownLatch(1);
        Map<ContractID, RiskMeasureITF[]> received = new HashMap<ContractID, RiskMeasureITF[]>();
        RiskTransporterObserverITF observer = new RiskTransporterObserverITF() {
            @Override
            public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> riskMetrics) {
                // received is written on the observer's calling thread and read on the worker
                // thread, so both sides lock it.
                synchronized (received) {
                    received.putAll(riskMetrics);
                }
                arrived.countDown();
            }

            @Override
            public void onRiskScenarioDownloaded(List<RiskScenarioITF> riskscenarios) {
            }

            @Override
            public void initFailed(String message) {
            }

            @Override
            public void initDone() {
            }
        };
        owner.transporter.addRiskTransporterObserver(observer);
        try {
            if (owner.transporter instanceof RiskTransporter) {
                ((RiskTransporter) owner.transporter).downloadRiskMetrics(ids.toArray(new ContractID[ids.size()]));
            }
            if (!arrived.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                callback.onResult("no answer from the risk server", new PricescanResponseHeader(new HashMap(), PricescanResponseHeader.CODE_WARNING));
                return;
            }
        } catch (InterruptedException e) {
            // Keeps the interrupt status set for the executor. No result is reported in this case.
            Thread.currentThread().interrupt();
            return;
        } finally {
            // Unregistering in finally keeps a timed-out or interrupted download from collecting
            // later answers.
            owner.transporter.removeRiskTransporterObserver(observer);
        }
        int count = 0;
        synchronized (received) {
            // Walks a copy of the keys because put is called on the same map. Each value is stored
            // under the caller's original key: an Integer 42 key gets the array received for
            // ContractID 42.
            for (Object key : new ArrayList<Object>(metrics.keySet())) {
                ContractID id = key instanceof ContractID ? (ContractID) key : new ContractID(((Number) key).intValue());
                RiskMeasureITF[] value = received.get(id);
                if (value != null) {
                    metrics.put(key, value);
                    count++;
                }
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("products", String.valueOf(count));
        PricescanResponseHeader header = new PricescanResponseHeader(params, 200);
        header.setProducts(String.valueOf(count));
        // For example, with 5 keys and 3 answered, the text is "2 contracts without metrics" and
        // products is "3". With every key answered, the text is null.
        callback.onResult(count < ids.size() ? (ids.size() - count) + " contracts without metrics" : null, header);
    }
}
