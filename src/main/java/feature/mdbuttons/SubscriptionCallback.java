package feature.mdbuttons;

import jclient.Contract;

/** Told once the check of a contract's market data subscription is done. */
public interface SubscriptionCallback {
    /** active: the access level of the contract's market data changed while it was watched. */
    void onSubscriptionChecked(Contract contract, boolean active);
}
