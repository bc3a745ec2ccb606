/*
 * Fills a MetricList with three metrics, two of them keyed LAST, and checks each lookup by
 * identity. The lookups are a unique key, the duplicated key and a key never added, which must
 * give null.
 */
package scanner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import jtable.basic.Metric;

public class MetricListTest {

    /**
     * The Metric has only its key set, because the lookup compares keys and nothing else is read.
     */
    private static Metric metric(String key) {
        Metric metric = new Metric();
        metric.setKey(key);
        return metric;
    }

    /** Scanner column gradients: a column's metric is found by its key; of two with one key the later wins. */
    @Test
    public void metricIsFoundByColumnKey() {
        MetricList metrics = new MetricList();
        Metric first = metric("LAST");
        Metric volume = metric("VOLUME");
        Metric second = metric("LAST");
        metrics.add(first);
        metrics.add(volume);
        // second goes in after first with the same key, so the LAST lookup must return second, not
        // first.
        metrics.add(second);
        assertSame(volume, metrics.getMetric("VOLUME"));
        assertSame(second, metrics.getMetric("LAST"));
        assertNull(metrics.getMetric("BID"));
    }
}
