/*
 * Holds display names as constants; the private constructor keeps the class from being
 * instantiated.
 */
package feature.configure.plugins.generic;

/** The names the tools' windows and settings are known by. */
public final class PluginKeys {
    /** The option chain (its window title). */
    public static final String OPTION_CHAIN = "Option Chain";

    private PluginKeys() {
    }
}
