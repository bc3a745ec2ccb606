/*
 * Turns an indicator into a map of three text entries for a host outside the chart.
 */
package solleza.indicator;

import com.ib.support.indicator.Indicator;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives an indicator the form the chart host outside the chart takes it in (ixnorel.ChartHost):
 * its names as plain text, so the host needs none of the chart's classes.
 */
public final class IndicatorConverter {

    private IndicatorConverter() {
    }

    /** @return the indicator's short name, name and description by key; an empty map for none */
    public static Map<String, String> convert(Indicator indicator) {
        // A new LinkedHashMap on each call, so keys keep the order shortName, name, description
        // and the caller may change the map.
        Map<String, String> out = new LinkedHashMap<>();
        if (indicator != null) {
            out.put("shortName", indicator.getShortName());
            out.put("name", indicator.getName());
            out.put("description", indicator.getDescription());
        }
        return out;
    }
}
