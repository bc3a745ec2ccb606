/*
 * Reads a study's values from a second order-details object. Its record follows the keep-alive
 * setting of that object's contract, and each update, once the base update rule has run, makes the
 * owning TwsHighLowUpdate emit a bar.
 */
package solleza.update;

import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketRecord;

class AlternateStudyUpdater extends StudyUpdater
{
    final OrderDetails sourceData;

    final TwsHighLowUpdate owner;

    AlternateStudyUpdater(final TwsHighLowUpdate owner, final OrderDetails source, final UpdateRule updater, final OrderDetails sourceData) {
        super(source, updater);
        this.owner = owner;
        this.sourceData = sourceData;
    }

    @Override
    public MarketRecord getSourceDetails() {
        // The keep-alive record is used when the settings mark sourceData's contract as keep-alive
        // under AS_IS; otherwise the regular record is used. The source passed to the base
        // constructor plays no part in this choice.
        if (TwsHighLowUpdate.accessSettings().isKeepAlive(sourceData.getContract(), KeepAlivePreference.AS_IS)) {
            return sourceData.getKeepAliveRecord();
        }
        return sourceData.getRegularRecord();
    }

    @Override
    public void onUpdate(final MarketEvent update) {
        super.onUpdate(update);
        // Runs after super.onUpdate has released the base class lock, so the bar is emitted
        // outside that lock.
        TwsHighLowUpdate.emitBar(owner);
    }
}
