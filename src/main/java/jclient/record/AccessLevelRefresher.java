/*
 * Forwards every permission change to refreshPermissions, which this class leaves to subclasses,
 * and offers them checkPermissions.
 */
package jclient.record;

import jclient.ClientApp;
import jclient.Contract2;

/**
 * A permission listener that checks the market data permissions of the contract a view shows.
 * A change of the session's permissions refreshes them by default.
 */
public abstract class AccessLevelRefresher implements PermissionListener {

    @Override
    public void onPermissionsChanged() {
        refreshPermissions();
    }

    /**
     * Whether the session may show the contract's market data: a contract is set and the user is
     * logged in with market data (time and sales) permitted.
     */
    protected boolean checkPermissions(Contract2 contract) {
        // A null contract or an app that is not ready gives false before getInstance is reached.
        if (Contract2.isNull(contract) || !ClientApp.isReady()) {
            return false;
        }
        // Past those checks, the answer depends only on the time-and-sales permission, not on the
        // contract.
        return ClientApp.getInstance().getPermissions().isTimeSalesEnabled();
    }
}
