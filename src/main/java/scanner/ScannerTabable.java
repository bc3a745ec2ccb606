/*
 * Gives a scanner table access to the scan types of the scan it shows.
 */
package scanner;

/**
 * The panel a scanner table shows the results of: it knows the scan types of its scan.
 */
public interface ScannerTabable {
    ScanTypeList getScanTypes();
}
