/*
 * Keeps a chart's graph settings under GraphKey keys in the order they were put, with thin
 * wrappers over the map calls, a search for the main graph, a rebuild of the keys after graphs
 * change, and a deep copy. Because iteration follows insertion order, the first main graph put is
 * the one getPrimaryGraph finds, and refreshKeys and deepCopy keep the same order.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The graphs of a chart by key, in the order they were added.
 */
public class TwsGraphSettingsMap extends LinkedHashMap<GraphKey, TwsGraphSettings> {
    private static final long serialVersionUID = 1L;

    public TwsGraphSettings getGraph(GraphKey key) {
        return get(key);
    }

    public TwsGraphSettings removeGraph(GraphKey key) {
        return remove(key);
    }

    /** @return the chart's main graph, or null when it has none */
    public TwsGraphSettings getPrimaryGraph() {
        for (TwsGraphSettings graph : values()) {
            if (graph.isMain()) {
                return graph;
            }
        }
        return null;
    }

    public void clearGraphs() {
        clear();
    }

    public boolean hasNoGraphs() {
        return isEmpty();
    }

    /** Stores every graph again under the key its current name, bar size and variant give. */
    public void refreshKeys() {
        // The values are copied out first because values() is a view that clear() would empty. The
        // graphs are then put back in their old order, and if two graphs now give the same key,
        // the later one replaces the earlier.
        List<TwsGraphSettings> graphs = new ArrayList<>(values());
        clear();
        for (TwsGraphSettings graph : graphs) {
            put(graph.getKey(), graph);
        }
    }

    /** @return a map of copies of the graphs, each with its own copy of its data */
    public TwsGraphSettingsMap deepCopy() {
        TwsGraphSettingsMap result = new TwsGraphSettingsMap();
        for (Map.Entry<GraphKey, TwsGraphSettings> entry : entrySet()) {
            // Each copy is cloned and then gets cloneData(), and it is stored under the entry's
            // existing key rather than a fresh getKey() result.
            TwsGraphSettings copy = entry.getValue().clone();
            copy.cloneData();
            result.put(entry.getKey(), copy);
        }
        return result;
    }
}
