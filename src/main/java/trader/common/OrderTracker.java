/*
 * Keeps a window's live orders under the window's source tag. Duplicate orders are ignored, and
 * reads return copies.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.SelectionModel;

/** The orders a window made, tagged with the window's order source, while they are alive. */
public class OrderTracker {
    private final String source;
    /**
     * A CopyOnWriteArrayList lets track, release and getOrders run on different threads without an
     * outside lock.
     */
    private final List<SelectionModel> orders = new CopyOnWriteArrayList<>();

    public OrderTracker(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void track(SelectionModel order) {
        // An order already held is not added again, so tracking it twice still lists it once, and
        // a single release removes it.
        if (!orders.contains(order)) {
            orders.add(order);
        }
    }

    public void release(SelectionModel order) {
        orders.remove(order);
    }

    public List<SelectionModel> getOrders() {
        // Returns a snapshot; changing the returned list does not change what is tracked.
        return new ArrayList<>(orders);
    }
}
