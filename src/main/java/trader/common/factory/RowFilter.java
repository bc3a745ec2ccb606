package trader.common.factory;

/**
 * Implemented by a restore listener that decides whether restoring a window into a slot that is
 * not available is worth a note in the log (AbstractWindowFactory.restoreWindowsFor).
 */
public interface RowFilter {

    /** Whether an unavailable slot is to be noted. */
    boolean reportsUnavailableSlots();
}
