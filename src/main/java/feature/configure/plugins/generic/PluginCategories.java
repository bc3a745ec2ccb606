/*
 * Holds one category key string in a class that has only a private constructor, so it is never
 * instantiated.
 */
package feature.configure.plugins.generic;

/**
 * Categories of the settings nodes (font settings keys name the category their page is under).
 */
public final class PluginCategories {
    private PluginCategories() {
    }

    /** The option trading tools (option chain, spread builder). */
    public static final String OPTION_TRADING = "Option_Trading"; // guess: key text
}
