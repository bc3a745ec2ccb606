/*
 * Reacts to access level changes on a market event by asking the controller's permission refresher
 * to recheck permissions, but only for the DELAYED_PREFERRED action; every other action is
 * ignored.
 */
package feature.tape;

import jclient.MarketEvent;
import jclient.record.AccessLevelListener;
import jclient.record.IAccessLevelListener;

class TapeAccessLevelListener implements AccessLevelListener<MarketEvent> {
    final TapeController controller;

    TapeAccessLevelListener(TapeController controller) {
        this.controller = controller;
    }

    @Override
    public void onAccessLevelChanged(MarketEvent event, IAccessLevelListener.Action action) {
        if (action == IAccessLevelListener.Action.DELAYED_PREFERRED) {
            TapeController.permissionListenerOf(this.controller).refreshPermissions();
        }
    }
}
