/*
 * Binds the buttons to a subscription's contract. On construction they register with the
 * subscription and attach an access level listener to its current contract. Each contract change
 * moves that listener from the old contract to the new one, and destroy undoes both steps. Access
 * level events are routed to the two abstract permission callbacks.
 */
package feature.mdbuttons;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;

/**
 * Market data buttons over a subscription: they listen to the access level of the subscription's
 * contract and tell the window (onDelayedPermissions when delayed data is preferred, else
 * onPermissionsChanged).
 */
public abstract class MarketDataButtons extends MarketDataButtonsBase implements AccessLevelListener<MarketEvent> {
    private final MarketDataSubscription subscription;

    protected MarketDataButtons(MarketDataSubscription subscription) {
        this.subscription = subscription;
        // The buttons register before the first attach so that a later setContract reaches them.
        // The attach itself is the NULL-to-current case of onContractChanged.
        subscription.addButtons(this);
        onContractChanged(Contract.NULL, subscription.getContract());
    }

    public MarketDataSubscription getSubscription() {
        return subscription;
    }

    @Override
    void onContractChanged(Contract old, Contract current) {
        if (!Contract.isNull(old)) {
            MarketDataButtonsUtil.removeAccessLevelListener(old, this);
        }
        if (!Contract.isNull(current)) {
            MarketDataButtonsUtil.addAccessLevelListener(current, this);
        }
    }

    @Override
    public void onAccessLevelChanged(MarketEvent event, IAccessLevelListener.Action action) {
        if (action == IAccessLevelListener.Action.DELAYED_PREFERRED) {
            onDelayedPermissions();
        } else {
            onPermissionsChanged();
        }
    }

    @Override
    public void destroy() {
        onContractChanged(subscription.getContract(), Contract.NULL);
        subscription.removeButtons(this);
    }
}
