package trader.configuration;

/**
 * Told each time the configuration it follows has changed.
 */
public interface ConfigChangeListener {
    void configurationChanged();

    /** The same as configurationChanged (the name the configuration window's registry calls); hands on to it. */
    default void onConfigurationChanged() {
        configurationChanged();
    }
}
