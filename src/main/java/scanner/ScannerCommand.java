/*
 * Names the four actions ScannerPanel.perform dispatches to its abstract handlers.
 */
package scanner;

/**
 * The commands a scanner panel performs (ScannerPanel.perform).
 */
public enum ScannerCommand {
    REFRESH, RESET_LAYOUT, SAVE_STATE, RESTORE_STATE
}
