/*
 * Receives the outcome of a URL request and hands it to a waiting thread through a shared
 * Properties object under the key MSG. Each callback writes the URL or the translated rejection
 * reason. If the directory's session id no longer matches the one captured at construction, it
 * writes a translated session-changed message instead. It then clears the shared flag and unparks
 * the waiter.
 */
package jalvatra.portfolio;

import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import bravania.OdmTransporterObserverITF;

import calvarel.Directory;

class SessionCheckingObserver implements OdmTransporterObserverITF {

    @Override
    public void onURLReady(int reqId, String url) {
        if (sessionId != Directory.getInstance().getSessionId()) {
        	result.setProperty("MSG", MessageBundle.translate("RiskNav session changed"));
        } else {
        	result.setProperty("MSG", url);
        }

        // The result is written before the flag and the unpark, so the woken thread finds it
        // already in place.
        done.set(false);
        LockSupport.unpark(waiter);
    }

    @Override
    public void onRequestRejected(int reqId, String reason) {
        if (sessionId != Directory.getInstance().getSessionId()) {
            result.setProperty("MSG", MessageBundle.translate("RiskNav session changed"));
        } else {
        	result.setProperty("MSG", MessageBundle.translate(reason));
        }

        done.set(false);
        LockSupport.unpark(waiter);
    }
    
    
    SessionCheckingObserver(MessageBundle mb, int sid, Properties prop, AtomicBoolean done, Thread waiter) {
    	this.owner = mb;
    	this.sessionId = sid;
    	this.result = prop;
    	this.done = done;
    	this.waiter = waiter;
    }

    final int sessionId;
    final Properties result;
    final AtomicBoolean done;
    final Thread waiter;    
    final MessageBundle owner;
}
