/*
 * A lazily created singleton that registers itself as the transporter's observer and routes each
 * on-demand reply to the observer stored for its request id. Each request method wraps the
 * portfolio name and the caller's observer in a request object that is given this tab. A reply
 * removes its id, so an observer hears at most one answer per request, and replies for unknown ids
 * are dropped. shutdown unregisters the tab and drops the instance, so the next getInstance builds
 * a new one.
 */
package app.risk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import bravania.OdmTransporter;
import bravania.OdmTransporterITF;
import bravania.OdmTransporterObserverITF;

/**
 * The margin summary's link to the on-demand report server: sends the portfolio's margin, brief
 * margin and lending-yield queries (PortfolioSync) through the bravania transporter and hands each
 * answer to the observer that asked, found by the query's id.
 */
public class ScannerTab implements OdmTransporterObserverITF {
    /** The on-demand server: settings odm.host / odm.port (the stand-in stubs/java/odmstub listens on 8093). */
    static final String HOST = System.getProperty("odm.host", "localhost");
    /**
     * The port used when the odm.port system property is unset or is not an integer.
     */
    static final int PORT = Integer.getInteger("odm.port", 8093);

    /**
     * Read and written only under the class lock, in getInstance and in shutdown.
     */
    private static ScannerTab s_instance;

    private final OdmTransporterITF m_transporter;
    private final Map<Integer, OdmTransporterObserverITF> m_observers = new ConcurrentHashMap<Integer, OdmTransporterObserverITF>();

    ScannerTab(OdmTransporterITF transporter) {
        m_transporter = transporter;
        // Registering in the constructor means the tab receives every transporter reply before any
        // request has been sent.
        transporter.addOdmTransporterObserver(this);
    }

    public static synchronized ScannerTab getInstance() {
        if (s_instance == null)
            s_instance = new ScannerTab(OdmTransporter.getInstance(HOST, PORT));
        return s_instance;
    }

    /** Stops listening to the transporter; pending queries are forgotten. */
    public static synchronized void shutdown() {
        if (s_instance != null) {
            s_instance.m_transporter.removeOdmTransporterObserver(s_instance);
            s_instance.m_observers.clear();
            s_instance = null;
        }
    }

    public void requestMargin(String portfolio, OdmTransporterObserverITF observer) {
        m_transporter.requestOnDemand(new MarginSyncRequest(this, observer, portfolio));
    }

    public void requestMarginBrief(String portfolio, OdmTransporterObserverITF observer) {
        m_transporter.requestOnDemand(new MarginBriefSyncRequest(this, observer, portfolio));
    }

    public void requestLendingYield(String portfolio, OdmTransporterObserverITF observer) {
        m_transporter.requestOnDemand(new LendingYieldRequest(this, observer, portfolio));
    }

    @Override
    public void onURLReady(int requestId, String url) {
        // remove, not get, so a second reply for the same id finds no observer and is ignored.
        OdmTransporterObserverITF observer = m_observers.remove(requestId);
        if (observer != null)
            observer.onURLReady(requestId, url);
    }

    @Override
    public void onRequestRejected(int requestId, String reason) {
        OdmTransporterObserverITF observer = m_observers.remove(requestId);
        if (observer != null)
            observer.onRequestRejected(requestId, reason);
    }

    /**
     * Gives package code the live map that onURLReady and onRequestRejected read and empty.
     */
    static Map<Integer, OdmTransporterObserverITF> observersOf(ScannerTab tab) {
        return tab.m_observers;
    }
}
