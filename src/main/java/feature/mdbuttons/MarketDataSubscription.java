/*
 * Holds a window's market data type, keep-alive preference, show-for-all flag, current contract,
 * subscribed flag and registered buttons. While subscribed to a contract that is not NULL, it
 * listens to that contract's market data and forwards each event to the buttons. setContract keeps
 * the subscribed state across a contract switch.
 */
package feature.mdbuttons;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jccp.MarketDataType;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketEventListener;

/**
 * A window's subscription to one contract's market data of one type: while subscribed it follows
 * the contract's market data; the window's market data buttons follow its contract.
 */
public class MarketDataSubscription implements MarketEventListener {
    private final MarketDataType type;
    private final KeepAlivePreference preference;
    private final boolean alwaysShowForAll;
    private final List<MarketDataButtonsBase> buttons = new CopyOnWriteArrayList<>();
    private Contract contract = Contract.NULL;
    private boolean subscribed;

    public MarketDataSubscription(MarketDataType type, KeepAlivePreference preference, boolean alwaysShowForAll) {
        this.type = type;
        this.preference = preference;
        this.alwaysShowForAll = alwaysShowForAll;
    }

    public MarketDataType getType() {
        return type;
    }

    public KeepAlivePreference getPreference() {
        return preference;
    }

    public boolean isAlwaysShowForAll() {
        return alwaysShowForAll;
    }

    public Contract getContract() {
        return contract;
    }

    /** Follows another contract; the buttons follow it too. */
    public void setContract(Contract c) {
        // Example: when subscribed to A, setContract(B) removes the listener from A, tells the
        // buttons about the move from A to B, then adds the listener to B. When unsubscribed, only
        // the buttons are told.
        boolean was = subscribed;
        setSubscribed(false);
        Contract old = contract;
        contract = c == null ? Contract.NULL : c;
        for (MarketDataButtonsBase b : buttons) {
            b.onContractChanged(old, contract);
        }
        setSubscribed(was);
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean value) {
        if (value == subscribed) {
            return;
        }
        // The flag flips even with a NULL contract; the listener is attached later, when
        // setContract restores the state on a real contract.
        subscribed = value;
        if (!Contract.isNull(contract)) {
            if (value) {
                contract.getMarketData().addListener(this);
            } else {
                contract.getMarketData().removeListener(this);
            }
        }
    }

    /** Market data came while subscribed: the buttons check whether it is delayed. */
    @Override
    public void onChange(MarketEvent event) {
        for (MarketDataButtonsBase b : buttons) {
            b.onMarketData(event);
        }
    }

    void addButtons(MarketDataButtonsBase b) {
        buttons.add(b);
    }

    void removeButtons(MarketDataButtonsBase b) {
        buttons.remove(b);
    }

    public void dispose() {
        // The listener is removed before the contract is reset, because removing it needs the old
        // contract.
        setSubscribed(false);
        buttons.clear();
        contract = Contract.NULL;
    }
}
