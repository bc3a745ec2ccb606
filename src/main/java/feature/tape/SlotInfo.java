/*
 * Status listener that lays the tab out again and then resizes its frame, for three kinds of tape
 * event: permission changes, delayed-permission changes and a newly rendered contract.
 */
package feature.tape;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * The tape's market data permissions or contract changed: the tab lays its frame out again.
 */
class SlotInfo implements WintabStatusListener {

    final TimeSalesTab2 tab;

    SlotInfo(TimeSalesTab2 tab) {
        this.tab = tab;
    }

    @Override
    public void onStatusChange(WintabStatus status) {
        // Statuses that are not tape events are ignored, so the cast below cannot fail.
        if (!(status instanceof TapeEventObject)) {
            return;
        }
        switch (((TapeEventObject) status).getType()) {
            case MARKET_DATA_PERMISSIONS:
            case DELAYED_MARKET_DATA_PERMISSIONS:
            case RENDERED_CONTRACT:
                // Both steps run, layout first, for each of the three listed types; any other type
                // leaves the tab unchanged.
                TimeSalesTab2.refreshLayoutOf(tab);
                TimeSalesTab2.resizeFrameOf(tab);
                break;
            default:
                break;
        }
    }
}
