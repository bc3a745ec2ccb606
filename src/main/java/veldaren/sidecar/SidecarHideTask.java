/*
 * Clears the controller's pendingRestore flag, then shows the side window again through
 * refreshSidecar when the tab is active.
 */
package veldaren.sidecar;

class SidecarHideTask implements Runnable {
    final SidecarController controller;

    SidecarHideTask(SidecarController controller) {
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public void run() {
        SidecarController.setPendingRestore(this.controller, false);
        if (SidecarWindow2.skipChecks || SidecarController.getTab(this.controller).isActive()) {
            this.controller.refreshSidecar();
        }
    }
}
