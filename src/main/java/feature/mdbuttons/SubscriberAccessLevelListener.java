/*
 * One-shot access-level listener: the first change event marks its MarketDataSubscriber active and
 * then unsubscribes it.
 */
package feature.mdbuttons;

import jclient.MarketEvent;
import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;

/** Marks the subscriber active once its contract's access level changes, and stops listening. */
class SubscriberAccessLevelListener implements AccessLevelListener<MarketEvent> {
    final MarketDataSubscriber subscriber;

    SubscriberAccessLevelListener(MarketDataSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onAccessLevelChanged(MarketEvent event, IAccessLevelListener.Action action) {
        // Neither the event nor the action is examined; any change counts.
        MarketDataSubscriber.setActive(subscriber, true);
        // Active is set before unsubscribing, so the flag is already true when listening stops.
        MarketDataSubscriber.unsubscribe(subscriber);
    }
}
