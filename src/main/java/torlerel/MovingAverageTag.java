/*
 * Tag whose values arrive through MovingAverageSubscriber handlers, not parsed ticks.
 * createHandler builds a subscriber bound to this tag and its key, and the tag keeps a set of
 * subscribers that callers add and remove.
 */
package torlerel;

import java.util.HashSet;

import jccp.MarketDataType;

import jclient.Contract2;
import jclient.OrderDetails;

import jcolumn.MovingAverageKey;

public class MovingAverageTag extends AbstractTorleRelTag {
    private final MovingAverageKey movingAverageKey;
    /**
     * Created on the first add; marked transient, so it is not serialized with the tag, and as a
     * set it ignores duplicates.
     */
    private transient HashSet<MovingAverageSubscriber> subscribers;

    public MovingAverageTag(MovingAverageKey movingAverageKey) {
        super(10000, "MovingAverageTag");
        this.movingAverageKey = movingAverageKey;
    }

    @Override
    public boolean isValidFor(Contract2 c, OverrideValidityCheck override) {
        return !Contract2.isExcluded(c) && !c.hasMarketData();
    }

    @Override
    public boolean isStreaming() {
        return true;
    }

    @Override
    public int parseTick(int field, double data, byte[] tickData, OrderDetails order, int conId,
        MarketDataType mdType) {

        // Ticks carry nothing for this tag, so -1 is returned without reading them.
        return -1;
    }

    @Override
    public SubscriptionHandler createHandler(ScannerTab tab) {
        return new MovingAverageSubscriber(tab, this, movingAverageKey);
    }

    public void addSubscriber(MovingAverageSubscriber movingAverageSubscriber) {
        if (subscribers == null) {
            subscribers = new HashSet<>();
        }
        subscribers.add(movingAverageSubscriber);
    }

    public void removeSubscriber(MovingAverageSubscriber movingAverageSubscriber) {
        if (subscribers == null) {
            return;
        }
        subscribers.remove(movingAverageSubscriber);
    }

    public MovingAverageSubscriber[] getSubscribers() {
        // Returns null until the first add, and an empty array once every subscriber is removed.
        // Each call returns a new array in no set order.
        if (subscribers == null) {
            return null;
        }
        return subscribers.toArray(new MovingAverageSubscriber[0]);
    }
}
