/*
 * A label laid over a table row that shows the row contract's bid, ask and last. setContract moves
 * its market data listener from the old contract to the new one. Each change event calls
 * requestData, which reads the record with the chosen keep-alive preference and sets the text,
 * then the label repaints. dispose removes the listener and clears the contract.
 */
package feature.mdbuttons;

import javax.swing.JLabel;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.RowItem;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketEventListener;

import jtable.basic.RowTableModel;
import jtable.overline.Overline;
import jtable.overline.OverlineDataType;

/**
 * The line laid over a row that shows its contract's market data (bid, ask, last) and follows it
 * while the row is shown.
 */
class MarketDataOverline<R> extends JLabel implements Overline, MarketEventListener {

    private final MarketDataType marketDataType;
    private final KeepAlivePreference preference;
    private final boolean alwaysShowForAll;
    private final RowTableModel<R> model;
    /**
     * Uses Contract.NULL rather than null, so every check goes through Contract.isNull.
     */
    private Contract contract = Contract.NULL;
    private boolean keepAlive;

    MarketDataOverline(MarketDataType marketDataType, KeepAlivePreference preference, boolean alwaysShowForAll, RowTableModel<R> model) {
        this.marketDataType = marketDataType;
        this.preference = preference;
        this.alwaysShowForAll = alwaysShowForAll;
        this.model = model;
    }

    /** Rows that carry a contract can show market data. */
    static boolean isSupported(Object row) {
        return row instanceof RowItem && !Contract.isNull(((RowItem) row).getContract());
    }

    MarketDataType getMarketDataType() {
        return marketDataType;
    }

    @Override
    public OverlineDataType getDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    /** Follows the contract's market data from now on; keepAlive keeps its subscription alive. */
    void setContract(Contract c, boolean keepAlive) {
        // Contracts are compared by identity; setting the same contract again returns early and
        // leaves keepAlive unchanged.
        if (c == contract) {
            return;
        }
        stopListening();
        contract = c == null ? Contract.NULL : c;
        this.keepAlive = keepAlive;
        if (!Contract.isNull(contract)) {
            contract.getMarketData().addListener(this);
        }
    }

    /** Shows what is known of the contract's market data now. */
    void requestData(Contract c, boolean keepAlive) {
        if (Contract.isNull(c)) {
            setText("");
            return;
        }
        // Without keep-alive the cached record is enough; with it, the preference given at
        // construction decides.
        OrderDetails d = c.getMarketData().getRecord(keepAlive ? preference : KeepAlivePreference.CACHE_IS_OK);
        // The text is blank when no record exists, or when the record has neither live data nor a
        // snapshot and alwaysShowForAll is off.
        if (d == null || !(alwaysShowForAll || d.hasMarketData() || d.hasSnapshot())) {
            setText("");
            return;
        }
        // Example: bid 1.5, a missing ask and last 1.4 read "1.5 / -   1.4".
        setText(price(d.getBid()) + " / " + price(d.getAsk()) + "   " + price(d.getLast()));
    }

    private static String price(double p) {
        return p == OrderDetails.NO_PRICE ? "-" : String.valueOf(p);
    }

    @Override
    public void onChange(MarketEvent event) {
        // Uses the stored contract and keepAlive, not anything carried in the event.
        requestData(contract, keepAlive);
        repaint();
    }

    private void stopListening() {
        if (!Contract.isNull(contract)) {
            contract.getMarketData().removeListener(this);
        }
    }

    @Override
    public void dispose() {
        stopListening();
        contract = Contract.NULL;
    }

    RowTableModel<R> getModel() {
        return model;
    }
}
