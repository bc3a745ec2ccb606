/*
 * Pacer for search entries that passes the constant 50 and the given sink to PacerCore.
 */
package jalrotor.portfolio;

import jutils.thread.ItemSink;
import jutils.thread.PacerCore;

class UpdateQueueWrapper extends PacerCore<SearchEntry> {
    public UpdateQueueWrapper(ItemSink<SearchEntry> itemDeliver) {
        super(50, itemDeliver);
    }
}
