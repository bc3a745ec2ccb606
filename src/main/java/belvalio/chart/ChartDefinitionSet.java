/*
 * Collects one ChartDefinition for each graph added: every graph through add, or through
 * addForHost only those that chart a contract for a host. complete then sorts the list, so
 * getFirst and definitions see active definitions first.
 */
package belvalio.chart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The definitions of a chart's graphs, collected to save the chart or to open it again for
 * other contracts. Once complete, active definitions come first.
 */
public class ChartDefinitionSet {
    private final List<ChartDefinition> m_definitions = new ArrayList<>();

    /** Adds the definition of the graph. */
    public void add(TwsGraphSettings graph) {
        m_definitions.add(new ChartDefinition(graph));
    }

    /** Ends the collection: active definitions are moved before inactive ones, keeping order. */
    /** Adds the graph when it charts a contract for the host. */
    public void addForHost(TwsGraphSettings graph, solleza.ChartHost host) {
        if (!jclient.Contract2.isEmpty(graph.getContractFor(host))) {
            add(graph);
        }
    }

    /**
     * Collections.sort is stable, so definitions the comparator ranks equal keep the order they
     * were added in.
     */
    @SuppressWarnings("unchecked")
    public void complete() {
        Collections.sort(m_definitions, new ActiveFirstComparator());
    }

    public ChartDefinitionIterator definitions() {
        return new ChartDefinitionIterator(m_definitions);
    }

    /** @return the first definition, or null for an empty set */
    public ChartDefinition getFirst() {
        return m_definitions.isEmpty() ? null : m_definitions.get(0);
    }
}
