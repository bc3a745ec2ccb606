/*
 * Page content that keeps the chain settings and an ordered, duplicate-free list of contract keys.
 * addContracts appends new keys, isEmpty looks only at that list, and updateTabs reopens the
 * builder from this content.
 */
package feature.spreadbuilder;

import java.util.ArrayList;
import java.util.List;

import belvalio.AbstractContent;

import feature.optionchain.OptionChainContent;

import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * Saved state of a spread builder page: the option chain it shows and the contracts added to it
 * (kept by conid and exchange so they can be found again after a restart).
 */
public class OptionSpreadContent extends veldaren.wintab.WintabECContextContent {
    private OptionChainContent m_chainContent = new OptionChainContent();
    /**
     * The getter returns this list itself, so callers who change it bypass the duplicate check in
     * addContracts.
     */
    private final List<ConidExchangePair> m_contracts = new ArrayList<>();

    public OptionChainContent getChainContent() {
        return m_chainContent;
    }

    public void setChainContent(OptionChainContent chainContent) {
        m_chainContent = chainContent;
    }

    public List<ConidExchangePair> getContracts() {
        return m_contracts;
    }

    /** Adds each valid contract not yet in the page. */
    public void addContracts(Contract2[] contracts) {
        // A null array throws NullPointerException; null elements are skipped by the isNull test.
        for (Contract2 c : contracts) {
            if (Contract2.isNull(c)) continue;
            ConidExchangePair p = c.getConidExchange();
            // Each add is visible to the later contains checks, so duplicates within one call are
            // also dropped: adding [A, A, B] to an empty page stores [A, B]. Matching uses
            // ConidExchangePair.equals, and the scan is linear per contract.
            if (!m_contracts.contains(p)) m_contracts.add(p);
        }
    }

    /** The saved builder in the window its module's factory restores (SpreadBuilderWindowFactory); none without one. */
    @Override
    public void updateTabs(jclient.ClientApp app, trader.tab.TabModel location) {
        if (location != null) app.getFactories().getSpreadBuilder().openSpreadBuilder(location, this);
    }

    public boolean isEmpty() {
        return m_contracts.isEmpty();
    }
}
