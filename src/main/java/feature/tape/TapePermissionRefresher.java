/*
 * Rechecks permissions for the controller's active contract and stores the result in the
 * controller. It then schedules the controller's permissions task on the Swing event thread, and
 * that task refreshes the market data subscription and fires MARKET_DATA_PERMISSIONS.
 */
package feature.tape;

import feature.tape.navigation.TapeIntervalState;

import javax.swing.SwingUtilities;

import jclient.record.AccessLevelRefresher;

class TapePermissionRefresher extends AccessLevelRefresher {
    final TapeController controller;

    TapePermissionRefresher(TapeController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public boolean refreshPermissions() {
        boolean permissions = checkPermissions(this.controller.getActiveContract());
        // A DEFAULT state is replaced by a TapeIntervalState built with 0, so isComplete then
        // follows the permission result; any other state is kept.
        TapeController.setTimeSalesStateOf(this.controller,
                TapeController.timeSalesStateOf(this.controller) != com.ib.chart.timesales.TimeSalesState.DEFAULT
                        ? TapeController.timeSalesStateOf(this.controller) : new TapeIntervalState(0L));
        TapeController.setPermissionsGrantedOf(this.controller, permissions);
        SwingUtilities.invokeLater(TapeController.permissionsTaskOf(this.controller));
        return permissions;
    }

    @Override
    public void onPermissionsChanged() {
    }
}
