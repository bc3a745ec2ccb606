/*
 * Two callbacks: one checks the permissions again and returns whether they are granted, the other
 * reacts to permission changes.
 */
package jclient.record;

/**
 * Follows the market data permissions of a view: refreshPermissions checks them again and says
 * whether they are granted; onPermissionsChanged is told when the session's permissions change.
 */
public interface PermissionListener {

    boolean refreshPermissions();

    void onPermissionsChanged();
}
