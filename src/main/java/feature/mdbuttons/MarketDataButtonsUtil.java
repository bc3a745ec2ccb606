/*
 * Static registry of access level listeners per conid, kept in a concurrent map of copy-on-write
 * lists. Buttons add and remove themselves as their contract changes. fireAccessLevelChanged then
 * calls every listener of the event's contract in the order they were added.
 */
package feature.mdbuttons;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract;
import jclient.MarketEvent;
import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;

/**
 * The access level listeners of each contract: windows showing a contract's market data are told
 * when its access level changes (delayed data preferred).
 */
public final class MarketDataButtonsUtil {

    private static final Map<Integer, List<AccessLevelListener<?>>> LISTENERS = new ConcurrentHashMap<>();

    private MarketDataButtonsUtil() {
    }

    public static void addAccessLevelListener(Contract contract, AccessLevelListener<?> listener) {
        // Contracts with the same conid share one list. A listener already present is not added
        // twice, so it is called once per event.
        List<AccessLevelListener<?>> list = LISTENERS.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static void removeAccessLevelListener(Contract contract, AccessLevelListener<?> listener) {
        List<AccessLevelListener<?>> list = LISTENERS.get(contract.getConid());
        if (list != null) {
            list.remove(listener);
        }
    }

    /** Tells the contract's listeners that its access level changed. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void fireAccessLevelChanged(Contract contract, MarketEvent event, IAccessLevelListener.Action action) {
        List<AccessLevelListener<?>> list = LISTENERS.get(contract.getConid());
        if (list != null) {
            // The raw type lets one event be passed to listeners of any type argument. The
            // copy-on-write list lets a listener remove itself while it is being called.
            for (AccessLevelListener l : list) {
                l.onAccessLevelChanged(event, action);
            }
        }
    }
}
