/*
 * Adds three thin wrappers over SettingsStore. defaultFile and getValue forward to getDefaultFile
 * and getString. load(file, warn) calls the inherited load(file) and writes a warning to the log
 * only when the read failed and warn is true.
 */
package belvalio;

import obtator.belvalio.SettingsStore;
import obtator.jutils.AppLogger;

/**
 * The ini settings file read by section and key; the [section] key=value store of
 * SettingsStore, loaded from a file of the caller's choice.
 */
public class IniFile extends SettingsStore {

    /** @return the path of the default ini file */
    public static String defaultFile() {
        return getDefaultFile();
    }

    /**
     * Reads the file into this store.
     *
     * @param warn when true, a file that cannot be read is written to the log
     * @return false (and an empty store) when the file cannot be read
     */
    public boolean load(String file, boolean warn) {
        // The result is returned whatever warn is, so callers still learn of a failure when
        // logging is off.
        boolean loaded = load(file);
        if (!loaded && warn) {
            AppLogger.warn("Cannot read settings file " + file);
        }
        return loaded;
    }

    /** @return the value of the key in the section, or null when there is none */
    public String getValue(String section, String key) {
        return getString(section, key);
    }
}
