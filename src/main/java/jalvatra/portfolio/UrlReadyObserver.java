/*
 * Answers one URL request for a thread that is waiting on it. Each callback writes an XML result
 * under the MSG key of the shared properties, sets the done flag to false and unparks the waiting
 * thread. A success arriving after the directory's session id has changed is turned into a
 * rejection. On success the URL is opened in the browser only after the waiting thread has been
 * released.
 */
package jalvatra.portfolio;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import bravania.OdmTransporterObserverITF;

import calvarel.Directory;

class UrlReadyObserver implements OdmTransporterObserverITF {
     final int sessionId;
     final Properties response;
     final AtomicBoolean done;
     final Thread waitingThread;
    final RiskNavBridge owner;

    UrlReadyObserver( RiskNavBridge owner, int sessionId, Properties response, AtomicBoolean done, Thread waitingThread) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.response = response;
        this.done = done;
        this.waitingThread = waitingThread;
    }

    @Override
    public void onURLReady(int requestId, String msg) {
        if (sessionId != Directory.getInstance().getSessionId()) {
            onRequestRejected(requestId, "RiskNav session changed");
            return;
        }

        // The part before the first '@' is the URL. The second part may carry unavailable contract
        // ids between square brackets, which are copied into failedConids without the brackets;
        // for example 'u@[1,2]' gives URL 'u' and failedConids '1,2'. With no second part or no
        // brackets, the list stays empty.
        String[] results = msg.split("@");
        String unavailableConIdsStr = "";

        if (results.length > 1) {
            int startIndex = results[1].indexOf('[');
            int endIndex = results[1].indexOf(']');
            if (startIndex != -1 && endIndex != -1) {
                unavailableConIdsStr = results[1].substring(startIndex + 1,
                        endIndex);
            }
        }

        response.setProperty(
                "MSG",
                "<xml><result>OK</result><failedConids>"
                        + unavailableConIdsStr + "</failedConids></xml>");
        done.set(false);
        LockSupport.unpark(waitingThread);

        owner.openUrlInBrowser(results[0]);
    }

    @Override
    public void onRequestRejected(int requestId, String failMsg) {
        if (sessionId != Directory.getInstance().getSessionId()) {
            response.setProperty("MSG",
                RiskNavBridge.errorMessage("RiskNav session changed"));
        } else {
            response.setProperty("MSG",
                RiskNavBridge.errorMessage(failMsg));
        }
        done.set(false);
        LockSupport.unpark(waitingThread);
    }
}
