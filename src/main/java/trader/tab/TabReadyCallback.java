/*
 * Two outcomes, one method each: onReady receives the finished panel, onError a message.
 */
package trader.tab;

/**
 * Told when a tab is ready for use, or why it could not be made.
 */
public interface TabReadyCallback {
    void onReady(TabPanel panel);

    void onError(String message);
}
