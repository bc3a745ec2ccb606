/*
 * Splits schedule text on ';' and '=' into an ordered key/value map, which a TextTradingSchedule
 * wraps; chart code reads trading hours through this interface.
 */
package cybezo.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The trading hours of a chart's contracts, which the chart's time axis and bar choices follow.
 */
public interface TradingSchedule {

    /**
     * @return the schedule written as text: entries key=value separated by ';' (an entry without
     *         '=' is skipped), e.g. "TZ=PST;PE=20100503-DM~16:00;"
     */
    static TradingSchedule parse(String text) {
        Map<String, String> entries = new LinkedHashMap<String, String>();
        for (String entry : text.split(";")) {
            int eq = entry.indexOf('=');
            // Testing eq > 0 also skips entries that start with '=', since their key would be
            // empty: e.g. "a=1;=2;b" keeps only a=1.
            if (eq > 0) {
                // Keys and values are trimmed; a repeated key keeps its first place in the map but
                // takes the last value.
                entries.put(entry.substring(0, eq).trim(), entry.substring(eq + 1).trim());
            }
        }
        return new TextTradingSchedule(entries);
    }
}
