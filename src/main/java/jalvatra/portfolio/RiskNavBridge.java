/*
 * Sends a report request through the transporter and blocks the calling thread until the
 * registered observer fills a shared Properties and clears a shared flag. The caller then gets the
 * MSG entry. The observer is added before the request goes out and removed in a finally block, so
 * a request that throws never leaves it registered. The observer reaches the browser helper and
 * the refusal text through the bridge it is given.
 */
package jalvatra.portfolio;

import java.awt.Desktop;
import java.net.URI;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import bravania.OdmRequestRegisterITF;
import bravania.OdmTransporterITF;

import calvarel.Directory;

import jutils.ArrayUtils;

/**
 * Asks the on-demand report server (through the bravania transporter) for a RiskNav report and
 * waits for its answer: the report's URL, opened in the browser, or the reason it was refused.
 * The answer is a small XML text (result OK with the conids it could not price, or an error).
 */
public class RiskNavBridge {
    private final OdmTransporterITF transporter;

    public RiskNavBridge(OdmTransporterITF transporter) {
        this.transporter = transporter;
    }

    /** Sends the request and blocks until UrlReadyObserver has the answer. */
    public String requestReport(OdmRequestRegisterITF request) {
        Properties response = new Properties();
        // True means still waiting. The loop below ends only once the flag turns false, and the
        // only other holder of the flag is the observer.
        AtomicBoolean done = new AtomicBoolean(true);
        UrlReadyObserver observer = new UrlReadyObserver(this, Directory.getInstance().getSessionId(), response, done, Thread.currentThread());
        transporter.addOdmTransporterObserver(observer);
        try {
            transporter.requestOnDemand(request);
            // Park can return early or spuriously, so the flag is checked again after every
            // wake-up.
            while (done.get()) {
                LockSupport.park(this);
            }
        } finally {
            transporter.removeOdmTransporterObserver(observer);
        }
        // Null when the observer never set a MSG entry.
        return response.getProperty("MSG");
    }

    void openUrlInBrowser(String url) {
        try {
            Desktop.getDesktop().browse(new URI(url));
        } catch (Exception e) {
            ArrayUtils.err("IA: cannot open " + url + ": " + e);
        }
    }

    /** The answer given for a refused request. */
    static String errorMessage(String message) {
        return "<xml><result>ERROR</result><message>" + message + "</message></xml>";
    }
}
