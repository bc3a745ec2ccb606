package feature.optionchain;

import jclient.Contract2;
import jclient.ClientApp;

import jfix.ConidExchangePair;

import belvalio.OptionTraderContent;
import belvalio.UnderlyingPairs;

import jutils.ArrayUtils;

import trader.tab.TabModel;
import trader.tab.TabPanel;

public class OptionChainContent extends OptionTraderContent {
 
    /**
     * Opens the chain through the main window's opener only outside legacy mode, with at least one
     * underlying pair whose conid is positive, and with the feature available. In every other case
     * the content is just marked ready.
     */
    @Override
    public void open(ClientApp ca, TabModel model) {
        boolean legacyMode = OptionChainController.legacyMode;
        if (legacyMode || ArrayUtils.isEmpty(getUnderlyingPairs()) || !ShowOptionChainAction.isAvailable()) {
            setReady(true);
        } else {
            getClientApp().getMainWindow().getOptionChainOpener().open(model, this);
        }
    }
    
    /** Seeds a new chain with the user's default filters. */
    public void setDefaults(trader.option.data.OptionChainFilterSettings defaults) {
        setFilterSettings(defaults);
    }

    @Override
    public OptionChainContent copy() {
        return (OptionChainContent) super.copy();
    }

    public void onTabChanged(TabPanel tab) {
    }

    /** The chain's tab is no option trader tab: the content takes the underlying the chain shows now (typed in its contract box or opened on, setContracts). */
    @Override
    public void readFrom(TabPanel tab) {
        Contract2 shown = ((feature.optionchain.ui.OptionChainTabPanel) tab).getController().getContract();
        if (!Contract2.isEmpty(shown)) setContracts(new Contract2[] {shown});
    }

    // Drops pairs without a valid conid; returns null when none remain.
    @Override
    public UnderlyingPairs getUnderlyingPairs() {
        boolean legacyMode = OptionChainController.legacyMode;
        UnderlyingPairs pairs = super.getUnderlyingPairs();
        if (!legacyMode) {
            if (pairs != null) {
                if (!pairs.isEmpty()) {
                    // Counts pairs whose conid is positive. For example, three pairs with one
                    // conid of 0 give size 2, so a filtered copy is built. If every pair is valid,
                    // the original instance is returned. Legacy mode returns the pairs unfiltered.
                    int size = pairs.size();
                    for (Object item : pairs) {
                        ConidExchangePair pair = (ConidExchangePair) item;
                        if (pair.getConid() <= 0) {
                            size--;
                        }
                    }
                    if (size == 0) {
                        return null;
                    }
                    if (size < pairs.size()) {
                        UnderlyingPairs filtered = new UnderlyingPairs();
                        for (Object item : pairs) {
                            ConidExchangePair pair = (ConidExchangePair) item;
                            if (pair.getConid() > 0) {
                                filtered.add(pair);
                            }
                        }
                        return filtered;
                    }
                }
            }
        }
        return pairs;
    }
    

    private boolean volatilityMode;
    private boolean ready;

    /** Whether the chain shows its prices as implied volatilities. */
    public boolean isVolatilityMode() {
        return volatilityMode;
    }

    public void setVolatilityMode(boolean value) {
        volatilityMode = value;
    }

    /** Whether the content was opened (or needs no opening). */
    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean value) {
        ready = value;
    }

    /** The chain shows the options of these underlyings. */
    public void setContracts(Contract2[] contracts) {
        setUnderlyingPairs(contracts);
    }
}
