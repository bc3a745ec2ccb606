/*
 * Reacts to a desktop lock change by recomputing the controller's minimum size first, then
 * recording the new locked flag in the controller.
 */
package feature.desktop;

class DesktopCallback implements StateChangeListener {
    final DesktopWindowController controller;

    DesktopCallback(DesktopWindowController desktopWindowController) {
        this.controller = desktopWindowController;
    }

    @Override
    public void stateChanged(boolean locked) {
        this.controller.resolveMinimumSize(true);
        DesktopWindowController.setLockedState(this.controller, locked);
    }
}
