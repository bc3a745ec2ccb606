/*
 * Collects the currency maps of a portfolio aggregation. reload empties the list and passes a
 * CurrencyMapHandler to the aggregation, and the maps then arrive through addCurrencyMap. The
 * copy-on-write list lets readers iterate while maps are being added.
 */
package feature.activitymonitor.ui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.PortfolioAggregation;

import trader.cm.CurrencyMap;

/**
 * The account summary of an activity monitor: it gathers the currency maps (positions by
 * currency) of the portfolios an aggregation takes; each map is taken on the event thread.
 */
class ActivityMonitorHost {
    private final List<CurrencyMap> currencyMaps = new CopyOnWriteArrayList<>();

    /** Asks the aggregation for its currency maps anew. */
    void reload(PortfolioAggregation aggregation) {
        // Cleared first so maps from an earlier aggregation do not remain.
        currencyMaps.clear();
        aggregation.forEachCurrencyMap(new CurrencyMapHandler(this));
    }

    void addCurrencyMap(CurrencyMap map) {
        currencyMaps.add(map);
    }

    List<CurrencyMap> getCurrencyMaps() {
        // The live list is returned, not a copy.
        return currencyMaps;
    }
}
