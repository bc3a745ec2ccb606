/*
 * Passes each MarketEvent it receives straight to its owning StudyUpdater's onUpdate.
 */
package solleza.update;

import jclient.record.RecordEventListener;
import jclient.MarketEvent;

class RequestListener extends RecordEventListener
{
    final StudyUpdater owner;
    RequestListener(StudyUpdater owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public void onEvent(MarketEvent v)
    {
        owner.onUpdate(v);
    }
}
