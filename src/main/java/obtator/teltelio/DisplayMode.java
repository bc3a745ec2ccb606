/*
 * Returned by RowFilter.getMode for each connection.
 */
package obtator.teltelio;

/**
 * How a connection shows its authentication to the user: not at all, as progress on the welcome
 * screen, or in dialogs.
 */
public enum DisplayMode {
    NONE,
    PROGRESS,
    DIALOG;
}
