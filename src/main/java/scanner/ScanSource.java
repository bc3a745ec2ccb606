/*
 * Supplies what a scan is built from: the parameters response and, for each scan type, the
 * location code a request names.
 */
package scanner;

/**
 * What a scan is made from: the scanner parameters and the locations it scans.
 */
public interface ScanSource {

    ScanParameterResponse getResponse();

    /** The locations the scan of the scan type covers, as a request names them. */
    String getLocationCode(ScanType scanType);
}
