/*
 * Callback with one method, called when a table it follows changes.
 */
package trader.cm;

/**
 * Told when a table of account data it follows (advisor groups, allocation profiles, aliases)
 * has changed.
 */
public interface TableListener {

    void onTableChanged();
}
