/*
 * Sends filter value (histogram) requests and delivers each answer once. request attaches the
 * answer listener once per connection, assigns a new id and stores the handler under it, then
 * sends. onAnswer parses the XML into a ScanHistogramResponse and handle removes the pending
 * handler for its id before calling it.
 */
package scanner.sidecar;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;

import jconnection.Connection;

import jfix.FixRequest;
import jfix.SampleData;

import jutils.ArrayUtils;
import jutils.Callback;

import jxmlable.XmlParser;

import scanner.histogram.ScanHistogramResponse;

/**
 * The scanner's filter value requests: asks the server for the values a filter takes over the
 * contracts of a scan (a histogram) and hands each answer to the handler of its request.
 */
public class ScanValueRequests {
    /** The kind of request in tag 6040 (picked here; no file gives one). */
    public static final int VALUES_REQUEST = 6097;
    /** Tags of the request: its id (also in the answer), instrument, location, values key, filter parameters; the answer's XML. */
    static final int ID = 6556, INSTRUMENT = 6098, LOCATION = 6099, VALUES_KEY = 6100, PARAMETERS = 6101, XML = 6118;

    /**
     * Static, so ids are unique across all instances in the process; after Integer.MAX_VALUE,
     * getAndIncrement wraps around to negative values.
     */
    private static final AtomicInteger s_ids = new AtomicInteger(1);

    /**
     * Request id to handler, for requests still waiting for an answer.
     */
    private final Map<String, Callback<ScanHistogramResponse>> m_pending = new ConcurrentHashMap<String, Callback<ScanHistogramResponse>>();
    private Connection m_listening;

    /** Sends the request; false when the session is not connected. */
    public boolean request(String code, String location, String valuesKey, String parameters, Callback<ScanHistogramResponse> handler) {
        ClientApp app = ClientApp.getInstance();
        Connection connection = app == null ? null : app.getConnection();
        if (connection == null) {
            return false;
        }
        synchronized (this) {
            if (m_listening != connection) {
                connection.addMessageListener("U" + VALUES_REQUEST, this::onAnswer);
                m_listening = connection;
            }
        }
        // For example, the first request sends id "1" and the next one "2".
        String id = String.valueOf(s_ids.getAndIncrement());
        // The handler is stored before the send, so an early answer still finds it; a failed send
        // removes it again.
        m_pending.put(id, handler);
        if (!app.send(new Request(id, code, location, valuesKey, parameters))) {
            m_pending.remove(id);
            return false;
        }
        return true;
    }

    private void onAnswer(String line) {
        String xml = new SampleData(line).getField(XML);
        // An answer without an XML tag is ignored without logging.
        if (xml == null) {
            return;
        }
        try {
            ScanHistogramResponse response = new ScanHistogramResponse();
            XmlParser.parse(response, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
            handle(response);
        } catch (Exception e) {
            ArrayUtils.logStackTrace(e);
        }
    }

    /** Hands the answer to the handler of the request it names (by id); an answer for no pending request is dropped. */
    public void handle(ScanHistogramResponse response) {
        // The handler is removed as it is taken, so it runs at most once; a second answer with the
        // same id is dropped.
        Callback<ScanHistogramResponse> handler = response.getId() == null ? null : m_pending.remove(response.getId());
        if (handler != null) {
            handler.onComplete(response);
        }
    }

    private static final class Request extends FixRequest {
        private final String[] m_values;

        Request(String... values) {
            m_values = values;
        }

        @Override
        public void writeTo(StringBuffer buffer) {
            appendInt(buffer, 6040, VALUES_REQUEST);
            // Values are positional: id, code, location, values key, parameters. The code argument
            // is therefore sent under the instrument tag, and null values are left out.
            int[] tags = {ID, INSTRUMENT, LOCATION, VALUES_KEY, PARAMETERS};
            for (int i = 0; i < tags.length; i++) {
                if (m_values[i] != null) {
                    appendString(buffer, tags[i], m_values[i]);
                }
            }
        }
    }
}
