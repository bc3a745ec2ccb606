/*
 * Two outcomes: tabReady receives the finished tab, tabFailed an error message.
 */
package trader.tab;

/**
 * Told when a tab is ready for use, or why it could not be made.
 */
public interface TabableListener {
    void tabReady(TabPanel tab);

    void tabFailed(String message);
}
