package scanner;

/**
 * The owner of a scanner's result table: the panel the table's rows and layout belong to.
 */
public interface ScannerTableModel extends ScannerTabable {
}
