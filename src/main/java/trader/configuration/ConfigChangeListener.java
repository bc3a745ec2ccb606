package trader.configuration;

/**
 * Told each time the configuration it follows has changed.
 */
public interface ConfigChangeListener {
    void configurationChanged();
}
