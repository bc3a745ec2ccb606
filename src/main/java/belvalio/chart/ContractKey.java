/*
 * A graph change that writes one fixed contract key onto each graph it is applied to. The
 * package-private constructor also takes a GraphChangeAccess argument.
 */
package belvalio.chart;

/**
 * Gives a graph the key its contract is filled in by when a chart definition is opened.
 */
final class ContractKey implements DirectionComparator {
    private final String m_key;

    private ContractKey(String key) {
        m_key = key;
    }

    ContractKey(String key, GraphChangeAccess access) {
        this(key);
    }

    @Override
    public void apply(TwsGraphSettings graph) {
        graph.setContractKey(m_key);
    }
}
