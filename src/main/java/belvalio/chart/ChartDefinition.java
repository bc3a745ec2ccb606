/*
 * Snapshots one graph when constructed. The key and active flag stay fixed from then on, while the
 * contract can be rebound with setContract as the chart is opened for another contract. isExpected
 * and isSkipped are exact opposites, both decided by whether the key is null.
 */
package belvalio.chart;

import jclient.Contract2;

/**
 * What a saved chart needs of one of its graphs to be opened again: the key naming the graph's
 * contract and the contract bound to it. A graph saved with a contract key expects its contract
 * to be filled in when the chart is opened for one; a graph without a key is skipped when
 * contracts are applied by key.
 */
public class ChartDefinition {
    private final String m_contractKey;
    private final boolean m_active;
    private Contract2 m_contract;

    public ChartDefinition(TwsGraphSettings graph) {
        m_contractKey = graph.getContractKey();
        m_active = graph.isActive();
        // Taken as it stands at construction; later changes to the graph are not seen here.
        m_contract = graph.getContract();
    }

    public String getContractKey() {
        return m_contractKey;
    }

    public Contract2 getContract() {
        return m_contract;
    }

    /** Binds the contract the graph is opened for. */
    public void setContract(Contract2 contract) {
        m_contract = contract;
    }

    /** @return true when the graph was active in the saved chart */
    public boolean isActive() {
        return m_active;
    }

    /** @return true when the graph names its contract by key, so one is filled in on opening */
    public boolean isExpected() {
        return m_contractKey != null;
    }

    /** @return true when there is no key to apply the contract by */
    public boolean isSkipped() {
        return m_contractKey == null;
    }
}
