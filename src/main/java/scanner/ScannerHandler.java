/*
 * A callback pair: one method receives a parameters response, the other signals that the previous
 * response no longer holds.
 */
package scanner;

/**
 * Told of the scanner parameters the server sends (the scan types, instruments, locations and
 * filters the scanner windows offer), and when they are dropped.
 */
public interface ScannerHandler {
    void onScanParameterResponse(ScanParameterResponse response);

    void onScanParameterResponseReset();
}
