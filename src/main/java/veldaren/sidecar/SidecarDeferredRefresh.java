/*
 * Run by the focus watcher's debounce queue; queues a SidecarRefreshTask2 through
 * ArrayUtils.invokeLater instead of handling the event itself.
 */
package veldaren.sidecar;

import jutils.ArrayUtils;

class SidecarDeferredRefresh implements Runnable {
    final SidecarFocusWatcher owner;

    SidecarDeferredRefresh(SidecarFocusWatcher watcher) {
        this.owner = watcher;
    }

    @Override // java.lang.Runnable
    public void run() {
        ArrayUtils.invokeLater(new SidecarRefreshTask2(this));
    }
}
