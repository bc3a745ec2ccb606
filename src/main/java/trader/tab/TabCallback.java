/*
 * Receives the shown tab, or the text saying why opening failed.
 */
package trader.tab;

/**
 * Told when a tab has been opened and shown, or why it could not be.
 */
public interface TabCallback {
    void onTab(TabPanel tab);

    void onMessage(String message);
}
