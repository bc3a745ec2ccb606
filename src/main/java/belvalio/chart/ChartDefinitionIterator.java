/*
 * Hands out a chart definition set's definitions one by one through the list's own iterator. It
 * offers only hasNext and next, so callers cannot remove entries.
 */
package belvalio.chart;

import java.util.Iterator;
import java.util.List;

/**
 * Walks the definitions of a chart definition set in order.
 */
public final class ChartDefinitionIterator {
    private final Iterator<ChartDefinition> m_definitions;

    ChartDefinitionIterator(List<ChartDefinition> definitions) {
        m_definitions = definitions.iterator();
    }

    public boolean hasNext() {
        return m_definitions.hasNext();
    }

    public ChartDefinition next() {
        return m_definitions.next();
    }
}
