package scanner.sidecar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jutils.Callback;

import scanner.ScanResponse;

/**
 * Hands the scan results the server sends to the scanner that asked for them, by the id of its
 * scan; results for a scan nobody listens to any more are dropped.
 */
public class ScanResponseHandler {
    private final Map<String, Callback<ScanResponse>> m_listeners = new ConcurrentHashMap<String, Callback<ScanResponse>>();

    /** The listener gets every result of the scan with this id until it is removed. */
    public void register(String scanId, Callback<ScanResponse> listener) {
        m_listeners.put(scanId, listener);
    }

    public void unregister(String scanId) {
        m_listeners.remove(scanId);
    }

    /** @return true when a scanner took the results */
    public boolean handle(ScanResponse response) {
        Callback<ScanResponse> listener = response.getId() == null ? null : m_listeners.get(response.getId());
        if (listener == null) {
            return false;
        }
        listener.onComplete(response);
        return true;
    }
}
