/*
 * VolumeCollector whose start and stop do nothing, so it never subscribes to the feed.
 */
package solleza.update;

import jclient.Contract2;

final class NullVolumeCollector extends VolumeCollector {

    NullVolumeCollector(Contract2 tmpInstrument) {
        super(tmpInstrument);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

}
