/*
 * Bundles what the cache's tasks share: two executor services, the query dispatcher, the report
 * sink, the enabled flag and one routing. State changes go through process and client deliveries
 * through dispatch, which keeps deliveries off the processor's queue.
 */
package solleza.cache;

import java.util.concurrent.ExecutorService;

import solleza.QueryDispatcher;

/**
 * The threads of the query cache: the processor runs every change of cache state, one task at a
 * time in submission order; the dispatcher runs the deliveries to clients.
 */
public class CacheWorker {
    private final ExecutorService m_processor;
    private final ExecutorService m_dispatcher;
    private final QueryDispatcher m_queryDispatcher;
    private final ClientReportSink m_reportSink;
    private final boolean m_cacheEnabled;
    /**
     * Made here, one per worker; whichever cache attaches to it receives the disconnects from
     * every endpoint listener it made.
     */
    private final CacheRouting m_routing = new CacheRouting();

    /**
     * @param cacheEnabled false when the connection settings switch the cache off: finished
     *        entries then expire at once
     */
    public CacheWorker(ExecutorService processor, ExecutorService dispatcher, QueryDispatcher queryDispatcher,
            ClientReportSink reportSink, boolean cacheEnabled) {
        m_processor = processor;
        m_dispatcher = dispatcher;
        m_queryDispatcher = queryDispatcher;
        m_reportSink = reportSink;
        m_cacheEnabled = cacheEnabled;
    }

    /** Queues a change of cache state on the processor. */
    public void process(Runnable task) {
        m_processor.execute(task);
    }

    /** Queues a delivery on the dispatcher. */
    public void dispatch(Runnable task) {
        m_dispatcher.execute(task);
    }

    public void shutdown() {
        // Both stop taking new tasks; tasks already queued still run, because
        // ExecutorService.shutdown neither waits nor interrupts.
        m_processor.shutdown();
        m_dispatcher.shutdown();
    }

    /** @return where the disconnect listeners of the server endpoints come from */
    CacheRouting routing() {
        return m_routing;
    }

    /** @return the dispatcher that removes the handlers of evicted entries */
    QueryDispatcher getQueryDispatcher() {
        return m_queryDispatcher;
    }

    ClientReportSink getReportSink() {
        return m_reportSink;
    }

    boolean isCacheEnabled() {
        return m_cacheEnabled;
    }
}
