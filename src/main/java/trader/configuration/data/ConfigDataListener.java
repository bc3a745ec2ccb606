/*
 * Declares one callback, run when a window's configuration data changes.
 */
package trader.configuration.data;

/**
 * Told when the data of a window's configuration has changed, so the window shows it anew.
 */
public interface ConfigDataListener {

    void onDataChanged();
}
