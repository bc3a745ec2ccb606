/*
 * Calls handlePendingEvent on the focus watcher that owns the SidecarDeferredRefresh this task was
 * created for.
 */
package veldaren.sidecar;

class SidecarRefreshTask2 implements Runnable {
    final SidecarDeferredRefresh owner;

    SidecarRefreshTask2(SidecarDeferredRefresh refresh) {
        this.owner = refresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        SidecarFocusWatcher.runHandlePendingEvent(this.owner.owner);
    }
}
