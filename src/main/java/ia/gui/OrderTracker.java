/*
 * Tracks orders made for alarms: a per-instance set of pending order keys, and a shared map
 * binding each order to its alarm. bindAlarm adds a binding, and release removes it and releases
 * the order.
 */
package ia.gui;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import calvarel.risknav.AlarmCallbackIf;

import jclient.SelectionModel;

/**
 * Tracks the orders made for risk navigator alarms: the keys of the orders whose dialog is still
 * open, and the alarm each order is bound to until the order is released.
 */
public class OrderTracker {

    /** Keys of the orders whose dialog has not been answered yet (OrderActionCallback removes them). */
    final Set<String> pendingOrders = ConcurrentHashMap.newKeySet();

    /**
     * A ConcurrentHashMap takes no null keys or values, so binding a null order or alarm throws.
     * Binding an order again replaces its alarm.
     */
    private static final Map<SelectionModel, AlarmCallbackIf> s_alarms = new ConcurrentHashMap<SelectionModel, AlarmCallbackIf>();

    /** Binds the order to the alarm it was made for. */
    static void bindAlarm(AlarmCallbackIf alarm, SelectionModel order) {
        s_alarms.put(order, alarm);
    }

    /** The work the order was held for is over: it is released and no longer bound to its alarm. */
    static void release(SelectionModel order) {
        // An order that was never bound is still released.
        s_alarms.remove(order);
        order.release();
    }
}
