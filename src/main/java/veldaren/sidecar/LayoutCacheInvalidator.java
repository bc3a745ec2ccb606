/*
 * Schedules a single cache clear on the event queue, however many times install is called before
 * it runs.
 */
package veldaren.sidecar;

import javax.swing.SwingUtilities;

/**
 * Empties a layout cache once the current event has been handled, so cached values hold for one
 * round of layout only.
 */
class LayoutCacheInvalidator implements Runnable {
    private final CachedSidecarLayout layout;
    /**
     * True while a run is pending; run clears it so the next install schedules again.
     */
    private boolean installed;

    LayoutCacheInvalidator(CachedSidecarLayout layout, SidecarAccessMarker marker) {
        this.layout = layout;
    }

    void install() {
        if (!installed) {
            installed = true;
            SwingUtilities.invokeLater(this);
        }
    }

    @Override
    public void run() {
        installed = false;
        CachedSidecarLayout.invalidate(layout);
    }
}
