/*
 * Holds a scan histogram answer. ScanValueRequests parses the answer XML into a new instance and
 * hands it to the waiting request's handler by getId. The class has no setters, so it holds only
 * what parsing stores in it.
 */
package scanner.histogram;

import jxmlable.DontObfuscate;

/**
 * The server's answer to a scan histogram request, read from its XML: the id of the request, an
 * error text when it failed, and the bucket values.
 */
public class ScanHistogramResponse implements DontObfuscate {
    private String m_id;
    private String m_errorText;
    private String m_values;

    /**
     * The id that matches the answer to its pending request; a null id is dropped.
     */
    public String getId() {
        return m_id;
    }

    public String getErrorText() {
        return m_errorText;
    }

    /** The bucket values, comma separated, as sent. */
    public String getValues() {
        return m_values;
    }
}
