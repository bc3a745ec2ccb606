/*
 * Bundles a request's scan types and options; both are final and made here, so callers fill them
 * in place through the getters.
 */
package scanner;

/**
 * What a scanner asks for: its scan types and the options of the request.
 */
public class ScanRequest {
    private final ScanTypeList m_scanTypes = new ScanTypeList();
    private final ScanOptions m_options = new ScanOptions();

    public ScanTypeList getScanTypes() {
        return m_scanTypes;
    }

    public ScanOptions getOptions() {
        return m_options;
    }
}
