/*
 * Accumulates volume for one instrument from its feed. start adds a forwarding record listener and
 * a VOLUME subscription once, guarded by the subscribed flag, and stop removes both. Events reach
 * onVolumeUpdate through dispatchVolume. Once timestamped events appear, it adds the difference
 * between successive timestamps; before that, it adds trade and auction sizes. getVolume reads the
 * total and resetVolume zeroes it.
 */
package solleza.update;

import torlerel.GenericTicks;

import jclient.Contract2;
import jclient.TorleRelListener;
import jclient.MarketEvent;
import jclient.OrderDetails;
import jclient.record.RecordListener;

import jutils.ArrayUtils;

public class VolumeCollector implements Startable, TorleRelListener {

    /**
     * Shared collector on Contract2.NONE whose start and stop do nothing.
     */
    public static final VolumeCollector EMPTY = new NullVolumeCollector(Contract2.NONE);
    private final Contract2 instrument;
    private double volume = 0.0;
    /**
     * Long.MAX_VALUE means no timestamp has been seen yet; start resets it.
     */
    private long lastVolumeTime = Long.MAX_VALUE;
    /**
     * Becomes true at the first increasing timestamp. At that point the volume is zeroed once and
     * a warning is logged.
     */
    private boolean rtVolumeSeen;
    private boolean subscribed;
    private final RecordListener volumeListener = new ForwardingListener(this);

    public VolumeCollector(Contract2 instrument) {
        this.instrument = instrument;
    }

    public double getVolume() {
        return volume;
    }

    public void resetVolume() {
        volume = 0;
    }

    @Override
    public void start() {
        VolumeCollector collector = this;
        if (!UpdateFlags.flag) {
            if (collector.subscribed) {
                return;
            }
            // Added to the feed together with the VOLUME subscription; stop removes both.
            instrument.getFeed().addListener(volumeListener, 6);
            instrument.getFeed().subscribe(GenericTicks.VOLUME, this);
            lastVolumeTime = Long.MAX_VALUE;
            collector = this;
        }

        collector.subscribed = true;
    }

    @Override
    public void stop() {
        if (!UpdateFlags.flag) {
            if (!subscribed) {
                return;
            }
            instrument.getFeed().removeListener(volumeListener);
            instrument.getFeed().unsubscribe(GenericTicks.VOLUME, this);
        }

        subscribed = false;
    }

    private void onVolumeUpdate(MarketEvent mde) {
        boolean lHasVolumeTimestamp;

        OrderDetails lMDE = (OrderDetails) mde;
        long lTime = lMDE.getTimestamp();
        // A timestamp counts as present whenever it is not Long.MAX_VALUE.
        lHasVolumeTimestamp = ((lTime < Long.MAX_VALUE) ? -1 : ((lTime == Long.MAX_VALUE) ? 0 : 1)) != 0;
        if (!UpdateFlags.flag) {
            if (lHasVolumeTimestamp) {
                // Example: the last timestamp is 1000 and the new one is 1250, so 250 is added.
                // The first timestamp only records the time, and a timestamp that does not
                // increase only replaces it.
                if (lastVolumeTime != Long.MAX_VALUE && lTime > lastVolumeTime) {
                    double tmpVolume = lTime - lastVolumeTime;
                    VolumeCollector collector = this;
                    if (!rtVolumeSeen) {
                        volume = 0.0;
                        rtVolumeSeen = true;
                        ArrayUtils.warn("VolumeDataCollector.update has RtVolumeUpdate");
                    }

                    collector.volume += tmpVolume;
                }
                lastVolumeTime = lTime;
            }
            lHasVolumeTimestamp = rtVolumeSeen;
        }

        // Once timestamped volume has been seen, trade and auction sizes are no longer added
        if (!UpdateFlags.flag) {
            if (lHasVolumeTimestamp) {
                return;
            }
            // Before timestamped volume is seen, a trade event adds its size.
            lHasVolumeTimestamp = lMDE.isTrade();
        }
        if (!UpdateFlags.flag) {
            if (lHasVolumeTimestamp) {
                volume += (double) lMDE.getSize();
                return;
            }
            // If the event is not a trade, an auction event adds its size instead; any other event
            // adds nothing.
            lHasVolumeTimestamp = lMDE.isAuction();
        }
        if (!lHasVolumeTimestamp) {
            return;
        }

        volume += (double) lMDE.getSize();
    }

    /**
     * Package-level entry used by the forwarding listener to reach the private handler.
     */
    static void dispatchVolume(VolumeCollector ofCollector, MarketEvent mde) {
        ofCollector.onVolumeUpdate(mde);
    }
}
