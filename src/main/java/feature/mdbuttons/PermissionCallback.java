/*
 * Two-outcome callback for the permission check; neither method carries any detail.
 */
package feature.mdbuttons;

/** Told how the market data permission check of a contract ended. */
public interface PermissionCallback {
    void onSuccess();

    void onError();
}
