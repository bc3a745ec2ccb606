/*
 * A graph filter that matches graphs whose contract key equals the stored key. Objects.equals
 * makes a null key match exactly the graphs that have no key.
 */
package belvalio.chart;

import java.util.Objects;

/**
 * Picks the graphs whose contract is filled in by the given key.
 */
final class ContractKeyFilter implements LegendBox {
    private final String m_key;

    private ContractKeyFilter(String key) {
        m_key = key;
    }

    ContractKeyFilter(String key, GraphChangeAccess access) {
        this(key);
    }

    @Override
    public boolean accepts(TwsGraphSettings graph) {
        return Objects.equals(m_key, graph.getContractKey());
    }
}
