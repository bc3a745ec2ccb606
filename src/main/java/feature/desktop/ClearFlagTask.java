/*
 * Runnable that sets the given container's adjusting flag back to false when run.
 */
package feature.desktop;

class ClearFlagTask implements Runnable {
    final DesktopContainer container;

    ClearFlagTask(DesktopContainer desktopContainer) {
        this.container = desktopContainer;
    }

    @Override
    public void run() {
        DesktopContainer.setAdjusting(this.container, false);
    }
}
