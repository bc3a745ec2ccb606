/*
 * Caches the server's shortable quantity per contract id and keeps, per id, the listeners waiting
 * for it. An order calls getAvailableQuantity, which registers its listener; when setAvailable
 * later arrives, the quantity is stored and every waiting listener is called once.
 */
package jclient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The shortable quantities of the contracts (the server's short-sale availability): orders ask how
 * much can be sold short and hear when it changes.
 */
public class ShortSaleService {
    private final Map<Integer, Integer> m_available = new ConcurrentHashMap<Integer, Integer>();
    private final Map<Integer, List<SlotAvailabilityListener>> m_listeners = new ConcurrentHashMap<Integer, List<SlotAvailabilityListener>>();

    /**
     * The quantity of the contract that can be sold short; the listener hears of each later
     * change. While the server has sent none, the order's own quantity.
     */
    // guess: an unknown availability does not limit the order
    int getAvailableQuantity(SelectionModel order, SlotAvailabilityListener listener, Contract2 contract) {
        // The list is created on first use of a contract id, and an equal listener is added only
        // once, so repeated asks from one order do not multiply its calls.
        List<SlotAvailabilityListener> listeners = m_listeners.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<SlotAvailabilityListener>());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // With nothing stored and an order for 500, the answer is 500; after
        // setAvailable(contract, 200) it is 200.
        Integer available = m_available.get(contract.getConid());
        return available != null ? available.intValue() : order.getQuantity();
    }

    /** The server's shortable quantity of the contract came: the orders waiting on it update their slots. */
    public void setAvailable(Contract2 contract, int quantity) {
        m_available.put(contract.getConid(), quantity);
        // The whole list is taken out before the calls, so each registration hears one update; a
        // listener that asks again is registered afresh.
        List<SlotAvailabilityListener> listeners = m_listeners.remove(contract.getConid());
        if (listeners != null) {
            for (SlotAvailabilityListener listener : listeners) {
                listener.onAvailable(contract);
            }
        }
    }
}
