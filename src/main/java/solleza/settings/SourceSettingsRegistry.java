/*
 * Maps ids to settings; the map is filled only from the SourceSettings constructor, since register
 * is package-private.
 */
package solleza.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The source settings by id.
 */
public final class SourceSettingsRegistry {
    private static final Map<Integer, SourceSettings> s_settings = new ConcurrentHashMap<>();

    private SourceSettingsRegistry() {
    }

    static void register(SourceSettings settings) {
        // The last registration for an id wins.
        s_settings.put(settings.getId(), settings);
    }

    /** @return the settings registered under the id, or null */
    public static SourceSettings getById(int id) {
        // An unknown id gives null.
        return s_settings.get(id);
    }
}
