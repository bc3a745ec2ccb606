/*
 * Declares one callback, run after the followed settings change.
 */
package trader.configuration;

/**
 * Told when the settings it follows have changed (Settings.addConfigurationListener).
 */
public interface ConfigurationListener {
    void onConfigChanged();
}
