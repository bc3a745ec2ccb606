/*
 * Runnable that sets the container's validation-pending flag to true; ClearFlagTask resets a
 * different flag, the adjusting one.
 */
package feature.desktop;

class SetFlagTask implements Runnable {
    final DesktopContainer container;

    SetFlagTask(DesktopContainer desktopContainer) {
        this.container = desktopContainer;
    }

    @Override
    public void run() {
        DesktopContainer.setValidationPending(this.container, true);
    }
}
