/*
 * Keeps a trading schedule's key and value entries in their given order and turns them back into
 * the same semicolon-separated text. Lookups read a fixed map, and only TZ is interpreted, as the
 * time zone.
 */
package cybezo.data;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * A trading schedule given as text: entries key=value separated by ';', such as
 * "TZ=PST;PE=20100503-DM~16:00;NE=...;", where TZ names the time zone of the times. The entries are
 * kept as given, in their order.
 */
public class TextTradingSchedule implements TradingSchedule {
    private final Map<String, String> m_entries;

    TextTradingSchedule(Map<String, String> entries) {
        // Copies the given map, so later changes by the caller do not show here, and wraps the
        // copy so it cannot be changed through this object.
        m_entries = Collections.unmodifiableMap(new LinkedHashMap<String, String>(entries));
    }

    /** @return the value of the entry, or null when the text has none */
    public String get(String key) {
        return m_entries.get(key);
    }

    /** @return the time zone named by the TZ entry; GMT when there is none or it is unknown */
    public TimeZone getTimeZone() {
        String id = m_entries.get("TZ");
        return TimeZone.getTimeZone(id == null ? "GMT" : id);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : m_entries.entrySet()) {
            // Every entry ends with ';', so the entries TZ=PST and NE=x give "TZ=PST;NE=x;", with
            // a trailing separator.
            text.append(entry.getKey()).append('=').append(entry.getValue()).append(';');
        }
        return text.toString();
    }
}
