/*
 * Lets a listener implement either of two names for one notification; each default forwards to the
 * other, so the one a listener overrides is reached whichever name a caller uses.
 */
package trader.configuration;

/**
 * Told each time the configuration it follows has changed.
 */
public interface ConfigChangeListener {
    /** Each listener gives this or onConfigurationChanged (tape TapeConfigurationListener); each hands on to the other. */
    default void configurationChanged() {
        onConfigurationChanged();
    }

    /** The same as configurationChanged (the name the configuration window's registry calls); hands on to it. */
    default void onConfigurationChanged() {
        configurationChanged();
    }
}
