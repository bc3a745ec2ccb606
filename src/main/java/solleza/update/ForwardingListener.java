/*
 * Forwards each MarketEvent, together with the VolumeCollector that owns this listener, to the
 * static VolumeCollector.dispatchVolume.
 */
package solleza.update;

import jclient.record.RecordEventAdapter;
import jclient.MarketEvent;

class ForwardingListener extends RecordEventAdapter
{
    final VolumeCollector owner;
    ForwardingListener(VolumeCollector owner)
    {
        super();
        this.owner = owner;
    }
    @Override
    public void onEvent(MarketEvent data)
    {
        VolumeCollector.dispatchVolume(owner, data);
    }
}
