/*
 * Closes the panel's window when the extended-entry notifier reports an event whose type the
 * ordinal map translates to 1; every other status, and any status that is not an
 * ExtendedEntryEvent, is ignored.
 */
package feature.spreadbuilder.ui;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

import trader.extendedentry.ExtendedEntryEvent;

class OrderStateListener implements WintabStatusListener {

    final SpreadBuilderPanel2 owner;

    OrderStateListener(SpreadBuilderPanel2 panel) {
        owner=panel;
    }

    @Override
    public void onStatusChange(WintabStatus status) {
        if(status instanceof ExtendedEntryEvent) {
            ExtendedEntryEvent event = (ExtendedEntryEvent)status;
            switch (EditorEventTypeMap.ordinalMap[event.getType().ordinal()]) {
                case 1:
                {
                    SpreadBuilderPanel2.callCloseByStateChange(owner);
                }
                break;
            }
        }
    }

}
