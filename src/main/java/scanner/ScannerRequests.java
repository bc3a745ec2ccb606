/*
 * Recognises scanner request ids by their fixed prefix; a null id is never one.
 */
package scanner;

/**
 * Ids of the scanner's requests to the historical data service: "scanner:" and a number.
 */
public final class ScannerRequests {
    public static final String ID_PREFIX = "scanner:";

    private ScannerRequests() {
    }

    public static boolean isScannerId(String id) {
        return id != null && id.startsWith(ID_PREFIX);
    }
}
