package feature.activitymonitor;

import jclient.ClientApp;

import trader.common.WindowCollection;
import trader.common.factory.AbstractWindowFactory;

/**
 * The factory of the activity monitor windows: it keeps their window slots, which
 * WindowSlotAllocator hands out to new windows, and opens a new monitor window (open).
 */
public class ActivityMonitorWindowFactory extends AbstractWindowFactory {
    public ActivityMonitorWindowFactory(ClientApp client) {
        super(client, new WindowCollection(WindowCollection.DEFAULT_CAPACITY));
    }
}
