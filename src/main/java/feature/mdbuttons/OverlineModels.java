/*
 * Static factory with a private constructor that builds a MarketDataOverlineManager for any row
 * type from a market data type, a keep-alive preference and the alwaysShowForAll flag.
 */
package feature.mdbuttons;

import jccp.MarketDataType;

import jclient.record.KeepAlivePreference;

import jtable.jtsrow.JtsRow;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;

/** Makes the overline provider of a table's rows for an overline kind. */
public final class OverlineModels {

    private OverlineModels() {
    }

    /**
     * guess: every kind is drawn by the market data overlines of the rows (the only overline
     * provider of the tree); alwaysShowForAll shows them on rows without data too.
     */
    public static <R extends JtsRow> OverlineProvider<R> create(OverlineDataType type, MarketDataType marketDataType,
            KeepAlivePreference preference, boolean alwaysShowForAll) {
        // Each call returns a new manager, so tables built through create share no overline state;
        // ScannerTabPanel is the single shared one.
        return new MarketDataOverlineManager<R>(marketDataType, preference, alwaysShowForAll);
    }
}
