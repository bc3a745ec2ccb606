/*
 * Abstract base of market data buttons: subclasses supply the two permission callbacks, the
 * contract change hook and destroy. Market data events are ignored unless a subclass overrides
 * onMarketData.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketEvent;

/**
 * The market data buttons of a window (subscribe, delayed data): they follow the window's market
 * data subscription and tell the window when the permissions of its contract change.
 */
public abstract class MarketDataButtonsBase {

    /** The contract's permissions changed: the window checks them again (and asks anew). */
    protected abstract void onPermissionsChanged();

    /** Delayed data is now preferred for the contract. */
    protected abstract void onDelayedPermissions();

    /** The subscription moved from one contract to another. */
    abstract void onContractChanged(Contract old, Contract current);

    /** Market data of the subscription's contract came. */
    void onMarketData(MarketEvent event) {
    }

    /** Asks the window's query again, as after a permission change. */
    public void resendQuery() {
        // Reuses the permission-change callback, so a resend does exactly what a permission change
        // does.
        onPermissionsChanged();
    }

    public abstract void destroy();
}
