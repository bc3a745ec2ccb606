/*
 * Keeps Metric objects in list order and finds them by key. A key-to-metric map is built on the
 * first lookup and reused after that.
 */
package scanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jtable.basic.Metric;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

/** Xmlable list of Metrics, looked up by key. */
public class MetricList extends ArrayList<Metric>
    implements ListOfXmlables<Metric>, DontObfuscate {

    private transient Map<String, Metric> metricsByName;

    @Override
    public Class<Metric> getElementClass() {
        return Metric.class;
    }

    @Override
    public String getElementTag() {
        return null;
    }

    public Metric getMetric(String key) {
        return getMetricMap().get(key);
    }

    private Map<String, Metric> getMetricMap() {
        // The map is built once from the elements present at first lookup; elements added
        // afterwards are not found.
        if (metricsByName == null) {
            Map<String, Metric> map = new HashMap<String, Metric>();
            for (Metric metric : this) {
                // If two metrics share a key, the later one in the list replaces the earlier one
                // in the map.
                map.put(metric.getKey(), metric);
            }
            metricsByName = map;
        }
        return metricsByName;
    }

}
