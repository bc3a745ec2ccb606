/*
 * Manages scan subscriptions and routes their results. subscribe attaches the results listener
 * once per connection, registers the caller's callback under the scan id and sends the
 * subscription. Incoming lines are parsed into a ScanResponse, and handle delivers each one to the
 * callback registered for its id. The callback stays registered, so it receives every result until
 * cancel or unregister removes it.
 */
package scanner.sidecar;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belvalio.ScannerContent;

import jclient.ClientApp;

import jconnection.Connection;

import jfix.FixRequest;
import jfix.SampleData;

import jutils.ArrayUtils;
import jutils.Callback;

import jxmlable.XmlParser;

import scanner.FilterData;
import scanner.ScanResponse;

/**
 * Hands the scan results the server sends to the scanner that asked for them, by the id of its
 * scan; results for a scan nobody listens to any more are dropped.
 */
public class ScanResponseHandler {
    /**
     * Scan id to callback; a concurrent map, because results arrive on the connection's thread
     * while scanners subscribe and cancel elsewhere.
     */
    private final Map<String, Callback<ScanResponse>> m_listeners = new ConcurrentHashMap<String, Callback<ScanResponse>>();
    /** The kinds of request in tag 6040 (picked here; no file gives them): a scan subscription (its results come under the same kind) and its cancel. */
    public static final int SCAN_REQUEST = 6102, SCAN_CANCEL = 6105;
    /** Tags of the subscription: its scan id (also in the results), instrument, location, filter parameters (key=value;...), scan code; the results' XML. */
    static final int ID = 6556, INSTRUMENT = 6098, LOCATION = 6099, PARAMETERS = 6101, SCAN_CODE = 6103, XML = 6118;
    /**
     * The connection that already has the results listener; it prevents duplicate listeners on the
     * same connection.
     */
    private Connection m_listening;

    /** Subscribes to the scan the content describes: the listener gets its results until cancel; false when the session is not connected. */
    public boolean subscribe(String scanId, ScannerContent scan, Callback<ScanResponse> listener) {
        ClientApp app = ClientApp.getInstance();
        Connection connection = app == null ? null : app.getConnection();
        // A scan without a type or an instrument is rejected before anything is registered.
        if (connection == null || scan.getScanType() == null || scan.getInstrument() == null) {
            return false;
        }
        synchronized (this) {
            if (m_listening != connection) {
                connection.addMessageListener("U" + SCAN_REQUEST, this::onResults);
                m_listening = connection;
            }
        }
        // Filter settings are joined as key=value pairs separated by ";", for example "a=1;b=2";
        // with no settings the text is empty.
        StringBuilder filter = new StringBuilder();
        if (scan.getFilterSettings() != null) {
            for (FilterData d : scan.getFilterSettings().getData()) {
                filter.append(filter.length() > 0 ? ";" : "").append(d.getKey()).append('=').append(d.getValue());
            }
        }
        // The callback is registered before sending, so results that arrive right after the send
        // still find it; reusing a scan id replaces the earlier callback.
        register(scanId, listener);
        if (!app.send(new Request(SCAN_REQUEST, scanId, scan.getInstrument().getType(), scan.getLocation(), filter.toString(), scan.getScanType().getCode()))) {
            // When the send fails the registration is undone, so no callback waits for results
            // that will never come.
            unregister(scanId);
            return false;
        }
        return true;
    }

    /** Stops the scan's subscription: the server sends no more results and late ones are dropped. */
    public void cancel(String scanId) {
        // A cancel goes out only if the id was registered, so cancelling twice, or cancelling an
        // unknown id, sends nothing.
        if (m_listeners.remove(scanId) != null && ClientApp.getInstance() != null) {
            // Only the scan id is set; the other four values are null and are therefore left out
            // of the message.
            ClientApp.getInstance().send(new Request(SCAN_CANCEL, scanId, null, null, null, null));
        }
    }

    private void onResults(String line) {
        String xml = new SampleData(line).getField(XML);
        try {
            ScanResponse response = new ScanResponse();
            // Parsing and delivery share one try block, so an exception thrown by a scanner's
            // callback is also logged as unreadable results.
            XmlParser.parse(response, new ByteArrayInputStream(String.valueOf(xml).getBytes(StandardCharsets.UTF_8)));
            handle(response);
        } catch (Exception e) {
            ArrayUtils.warn("scan results not readable: " + line);
        }
    }

    private static final class Request extends FixRequest {
        private final int m_kind;
        private final String[] m_values;

        /**
         * Values are positional and there must be at least five: id, instrument, location,
         * parameters and scan code.
         */
        Request(int kind, String... values) {
            m_kind = kind;
            m_values = values;
        }

        @Override
        public void writeTo(StringBuffer buffer) {
            appendInt(buffer, 6040, m_kind);
            int[] tags = {ID, INSTRUMENT, LOCATION, PARAMETERS, SCAN_CODE};
            for (int i = 0; i < tags.length; i++) {
                // Null values are skipped, so each message carries only the tags that have values.
                if (m_values[i] != null) {
                    appendString(buffer, tags[i], m_values[i]);
                }
            }
        }
    }

    /** The listener gets every result of the scan with this id until it is removed. */
    public void register(String scanId, Callback<ScanResponse> listener) {
        m_listeners.put(scanId, listener);
    }

    public void unregister(String scanId) {
        m_listeners.remove(scanId);
    }

    /** @return true when a scanner took the results */
    public boolean handle(ScanResponse response) {
        // A response with a null id, or an id with no callback, is not delivered, and the method
        // returns false.
        Callback<ScanResponse> listener = response.getId() == null ? null : m_listeners.get(response.getId());
        if (listener == null) {
            return false;
        }
        listener.onComplete(response);
        return true;
    }
}
