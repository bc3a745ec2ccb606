package scanner;

/**
 * The session's scanner lists component; the component provider makes one per session.
 */
public class ScannerLists {
}
