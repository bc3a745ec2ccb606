/*
 * Single shared MarketDataOverlineManager for scanner rows, fixed to top-of-book data with a
 * cached keep-alive, that also carries a PropertyChangeSupport standing for its market data
 * options. Handlers register listeners such as OptionsChangeListener through addListener, and
 * fireOptionChanged reaches all of them, so one change clears every scanner table's overlines.
 * shouldRefresh decides whether a row is redrawn.
 */
package feature.mdbuttons;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.record.KeepAlivePreference;

import jtable.basic.RowTable;
import jtable.jtsrow.JtsRow;

/**
 * The market data overlines of the scanner pages: one shared provider whose market data options
 * (listened to by each table's handler) say when the overlines are built anew.
 */
class ScannerTabPanel extends MarketDataOverlineManager<JtsRow> {

    /**
     * Created when the class loads; every scanner table uses this one instance.
     */
    private static final ScannerTabPanel INSTANCE = new ScannerTabPanel();

    private final PropertyChangeSupport options = new PropertyChangeSupport(this);

    private ScannerTabPanel() {
        super(MarketDataType.TOP, KeepAlivePreference.CACHE_IS_OK);
    }

    static ScannerTabPanel getInstance() {
        return INSTANCE;
    }

    /** The market data options of the scanner pages; their listeners hear every change. */
    ScannerTabPanel getMarketDataOptions() {
        // The options are this object, so listeners are added through addListener on it.
        return this;
    }

    void addListener(PropertyChangeListener l) {
        options.addPropertyChangeListener(l);
    }

    void removeListener(PropertyChangeListener l) {
        options.removePropertyChangeListener(l);
    }

    /** Tells the handlers that an option changed. */
    void fireOptionChanged(String name, Object oldValue, Object newValue) {
        // PropertyChangeSupport does not fire when the old and new values are equal and non-null,
        // so only a real change reaches the handlers.
        options.firePropertyChange(name, oldValue, newValue);
    }

    /** A row is redrawn when it has a contract and its table is on screen. */
    boolean shouldRefresh(RowTable<?> table, Contract contract) {
        // For example, a row on a tab in the background gets false even when it has a contract.
        return !Contract.isNull(contract) && table.isShowing();
    }
}
