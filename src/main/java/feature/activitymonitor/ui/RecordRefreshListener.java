/*
 * Refreshes the trades panel whenever a record change event arrives, ignoring the event's
 * contents.
 */
package feature.activitymonitor.ui;

import jclient.record.RecordListener;
import jclient.MarketEvent;

class RecordRefreshListener extends RecordListener {
    final TradesPanel panel;

    @Override
    public void onRecordChanged(MarketEvent event)
    {
        TradesPanel.accessRefresh(panel);
    }

    RecordRefreshListener(TradesPanel panel) {
        super();
        this.panel = panel;
    }
}
